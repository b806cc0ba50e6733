// Stand-in for the Flutter engine (a host program): the reply handler of a message channel, under the short
// name the files use. Kind 0 decodes the binary reply with the channel's codec and hands it to the callback.
package io.flutter.plugin.common;

import android.util.Log;
import app.adapters.MultiStateHolder;
import java.nio.ByteBuffer;

public final class a_2 implements f_2.BinaryReply {
    private final int kind;
    private final Object channel;
    private final c_2<Object> callback;

    @SuppressWarnings("unchecked")
    public a_2(int kind, Object channel, c_2<?> callback) {
        this.kind = kind;
        this.channel = channel;
        this.callback = (c_2<Object>) callback;
    }

    @Override
    public void a(ByteBuffer reply) {
        MultiStateHolder holder = (MultiStateHolder) channel;
        try {
            callback.a(((n_2) holder.tertiary).decodeMessage(reply));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + holder.secondary, "Failed to handle message reply", e);
        }
    }
}
