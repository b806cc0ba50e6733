// Stand-in for the Flutter engine (a host program): the messenger between the platform and the Dart side.
// A message sent on a channel reaches the handler registered for that name on the other side, and the
// reply comes back. The host plays the Dart side through send and setDartHandler.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.f_2;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DartExecutor implements messaging.Messenger {
    private final Map<String, f_2.BinaryMessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, f_2.BinaryMessageHandler> dartHandlers = new HashMap<>();

    /** From the platform to the Dart side. A channel that Dart does not listen on gets a null reply. */
    @Override
    public void a(String channel, ByteBuffer message, f_2.BinaryReply reply) {
        deliver(dartHandlers.get(channel), message, reply);
    }

    @Override
    public void b(String channel, f_2.BinaryMessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    /** From the Dart side to the platform. A channel with no platform handler gets a null reply. */
    public void send(String channel, ByteBuffer message, f_2.BinaryReply reply) {
        deliver(platformHandlers.get(channel), message, reply);
    }

    public void setDartHandler(String channel, f_2.BinaryMessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    public boolean hasPlatformHandler(String channel) {
        return platformHandlers.containsKey(channel);
    }

    private static void deliver(f_2.BinaryMessageHandler handler, ByteBuffer message, f_2.BinaryReply reply) {
        f_2.BinaryReply answer = reply != null ? reply : ignored -> { };
        if (handler == null) {
            answer.a(null);
        } else {
            if (message != null) {
                message.rewind();
            }
            handler.a(message, answer);
        }
    }
}
