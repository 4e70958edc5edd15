// Stand-in for the Flutter engine's messenger to the Dart side; keeps every call it is sent.
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EngineMessenger {
    /** Each call as [channel, method, arguments]. */
    public final List<List<Object>> calls = new ArrayList<>();

    public void invokeMethod(String channel, String method, Object arguments, Object reply) {
        calls.add(Arrays.asList(channel, method, arguments));
    }
}
