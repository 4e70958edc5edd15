package channels;

import io.flutter.embedding.engine.EngineMessenger;

import messaging.MessageChannel;

/**
 * The channel for system chrome events, "flutter/platform".
 */
public class SystemChannel {
    public final MessageChannel channel;

    public SystemChannel(EngineMessenger messenger) {
        channel = new MessageChannel(messenger, "flutter/platform");
    }
}
