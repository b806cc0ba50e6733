package app.gif;

import android.os.Handler;
import android.os.Message;

/**
 * The frame loader's handler (kind 0): message 1 shows a decoded frame, message 2 gives a frame
 * that is no longer shown back to Glide.
 */
public final class FrameHandlerCallback implements Handler.Callback {
    public final GifFrameLoader loader;
    public final int kind;

    public FrameHandlerCallback(GifFrameLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            loader.onFrameReady((GifFrame) msg.obj);
            return true;
        } else if (msg.what == 2) {
            loader.requestManager.clear((GifFrame) msg.obj);
        }
        return false;
    }
}
