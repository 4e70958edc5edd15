package input;

import io.flutter.embedding.engine.EngineMessenger;

import java.util.HashMap;
import java.util.Map;

import messaging.MessageChannel;

// Sends key events to the Flutter engine's key channel and keeps track of the keys it reported pressed.
public class KeyChannelHandler {
    private final MessageChannel channel;
    /** Logical key codes of the pressed keys, by physical key code. */
    public final Map<Long, Long> pressedKeys = new HashMap<>();

    public KeyChannelHandler(EngineMessenger messenger) {
        channel = new MessageChannel(messenger, "flutter/keyevent");
    }

    /** Sends a key event that the app made up rather than received, at timestamp (milliseconds of uptime). */
    public void sendKey(boolean down, long logicalKey, long physicalKey, long timestamp) {
        synchronized (pressedKeys) {
            if (down) {
                pressedKeys.put(physicalKey, logicalKey);
            } else {
                pressedKeys.remove(physicalKey);
            }
        }
        Map<String, Object> event = new HashMap<>();
        event.put("logical", logicalKey);
        event.put("physical", physicalKey);
        event.put("timestamp", timestamp);
        event.put("synthesized", true);
        channel.invoke(down ? "keydown" : "keyup", event, null);
    }
}
