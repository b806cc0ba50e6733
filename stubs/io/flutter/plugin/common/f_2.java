// Stand-in for the Flutter engine (a host program): its binary messenger, under the short name the files use.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface f_2 {
    /** Sends a message on a channel; the reply, if any, comes back through reply. */
    void a(String channel, ByteBuffer message, BinaryReply reply);

    /** Sets (or with null removes) the handler of a channel. */
    void b(String channel, BinaryMessageHandler handler);

    /** As b; the stand-in runs every handler on the calling thread, so the task queue is not used. */
    default void h(String channel, BinaryMessageHandler handler, Object taskQueue) {
        b(channel, handler);
    }

    interface BinaryReply {
        void a(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void a(ByteBuffer message, BinaryReply reply);
    }
}
