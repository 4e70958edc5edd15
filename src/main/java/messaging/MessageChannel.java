package messaging;

import io.flutter.embedding.engine.EngineMessenger;

import util.ValueConsumer;

/**
 * A named method channel to the Dart side of the Flutter engine.
 */
public class MessageChannel {
    private final EngineMessenger messenger;
    private final String name;

    public MessageChannel(EngineMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Sends the call; reply, when not null, receives the Dart side's answer.
     */
    public void invoke(String method, Object arguments, ValueConsumer reply) {
        messenger.invokeMethod(name, method, arguments, reply);
    }
}
