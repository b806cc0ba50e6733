/*
 * Drives GIF playback by decoding one frame at a time through Glide requests and handing each
 * finished frame to the registered drawables. loadNextFrame advances the decoder's index, stamps
 * the frame with its due time and starts a request; onFrameReady publishes the result, sends the
 * replaced frame to the main-thread handler as message 2, and calls loadNextFrame again, forming
 * the loop.
 */
package app.gif;

import N5.m_2;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import com.bumptech.glide.load.Transformation;

public final class GifFrameLoader {
    public final q5.d_2 gifDecoder;
    public final Handler handler;
    public final ArrayList callbacks;
    public final com.bumptech.glide.k_2 requestManager;
    public final u5.a_2 bitmapPool;
    public boolean started;
    /**
     * Set while a request is in flight so loadNextFrame never starts a second one; onFrameReady
     * clears it.
     */
    public boolean loading;
    public boolean cleared;
    public com.bumptech.glide.j_2 requestBuilder;
    public GifFrame pendingFrame;
    public GifFrame currentFrame;
    public GifFrame nextFrame;
    /**
     * Held until the first frame with a resource is shown, then passed to bitmapPool.i and
     * dropped.
     */
    public Bitmap firstFrame;
    public int firstFrameSize;
    public int width;
    public int height;

    public GifFrameLoader(com.bumptech.glide.b_2 glide, q5.d_2 raw, int width, int height, Bitmap transform) {
        z5.c_2 centerInside = z5.c_2.b;

        u5.a_2 bitmapPool = glide.a;
        ContextWrapper glideContext = glide.c;
        com.bumptech.glide.k_2 glideRequests = com.bumptech.glide.b_2.c(glideContext.getBaseContext());
        com.bumptech.glide.k_2 otherRequests = com.bumptech.glide.b_2.c(glideContext.getBaseContext());
        com.bumptech.glide.j_2 requestBuilder = new com.bumptech.glide.j_2(otherRequests.a, otherRequests, Bitmap.class, otherRequests.b).a(com.bumptech.glide.k_2.k);
        com.bumptech.glide.j_2 requestBuilder2 = requestBuilder.a(((J5.e_2) ((J5.e_2) ((J5.e_2) new J5.e_2(0).d(t5.k_2.b)).q()).n()).h(width, height));
        this.callbacks = new ArrayList();
        this.requestManager = glideRequests;
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback(this, 0));
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder2;
        this.gifDecoder = raw;
        setFrameTransformation(centerInside, transform);
    }

    public final void loadNextFrame() {
        if (!started || loading) {
            return;
        }
        if (pendingFrame != null) {
            GifFrame temp = pendingFrame;
            pendingFrame = null;
            onFrameReady(temp);
            return;
        }

        loading = true;
        // Delay of the current frame, or 0 when no frame has been read yet.
        long targetTime = 0;
        var decoder = gifDecoder;
        q5.b_2 header = decoder.l;
        int frameCount = header.c;
        // The delay is that of the frame at the decoder's current index: with 3 frames and index 1
        // it is frame 1's delay; a negative index keeps it at 0.
        if (frameCount > 0 && decoder.k >= 0) {
            targetTime = decoder.k < 0 ? -1 : decoder.k >= frameCount ? -1 : ((q5.a_2) header.e.get(decoder.k)).i;
        }

        targetTime = SystemClock.uptimeMillis() + (long) targetTime;
        // Wraps around, e.g. index 2 of 3 frames becomes (2+1)%3 = 0; this step requires a frame
        // count above zero.
        decoder.k = (decoder.k + 1) % decoder.l.c;
        nextFrame = new GifFrame(handler, decoder.k, targetTime);

        var subRequestBuilder = requestBuilder;
        // A new random signature value goes on every frame request, so successive requests for the
        // same decoder are not identical.
        var signature = new M5.d_2(Math.random());
        subRequestBuilder = subRequestBuilder.a((J5.e_2) new J5.e_2(0).m(signature));
        subRequestBuilder = subRequestBuilder.y(decoder);
        subRequestBuilder.v(nextFrame, subRequestBuilder);
    }

    /**
     * Called when a gif frame has been fully decoded and is ready to be displayed. Updates the
     * callbacks, releases the previous frame and keeps loading frames while started.
     *
     * @param next The decoded frame.
     */
    public final void onFrameReady(GifFrame next) {
        // Cleared first so the loadNextFrame call at the end can start the next request.
        loading = false;

        if (cleared) {
            // Once cleared, the frame goes straight to the handler as message 2 and the loop
            // stops, since loadNextFrame is not called.
            handler.obtainMessage(2, next).sendToTarget();
            return;
        }

        if (!started) {
            // The parked frame is delivered by the next loadNextFrame call made while started is
            // true.
            pendingFrame = next;
            return;
        }

        if (next.resource != null) {
            if (firstFrame != null) {
                bitmapPool.i(firstFrame);
                firstFrame = null;
            }

            GifFrame previous = currentFrame;
            currentFrame = next;
            // Notify the callbacks in reverse order.
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                GifDrawable drawable = (GifDrawable) callbacks.get(i);
                // Walk up to the outermost callback that is not itself a drawable.
                Drawable.Callback callback;
                for (callback = drawable.getCallback(); callback instanceof Drawable; callback = ((Drawable) callback)
                        .getCallback()) {
                }
                if (callback == null) {
                    drawable.stop();
                    drawable.invalidateSelf();
                } else {
                    drawable.invalidateSelf();
                    GifFrameLoader loader = drawable.state.frameLoader;
                    GifFrame current = loader.currentFrame;
                    // A loop is counted each time the shown frame is the last one: with 10 frames,
                    // reaching index 9 adds one.
                    if ((current != null ? current.index : -1) == loader.gifDecoder.l.c - 1) {
                        drawable.loopCount++;
                    }
                    int maxLoopCount = drawable.maxLoopCount;
                    // -1 means no limit; with a limit of 2 the drawable stops once its second loop
                    // completes.
                    if (maxLoopCount != -1 && drawable.loopCount >= maxLoopCount) {
                        drawable.stop();
                    }
                }
            }
            if (previous != null) {
                // The previous frame is sent as message 2 only after currentFrame points at its
                // replacement, so the displayed frame is never the one sent.
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }

        // Make sure we keep the loop going.
        loadNextFrame();
    }

    /**
     * Both arguments must be non-null; the transformation is added to requestBuilder so only later
     * requests use it, and width, height and firstFrameSize come from firstFrame.
     */
    public final void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        N5.f_2.c(transformation, "Argument must not be null");
        N5.f_2.c(firstFrame, "Argument must not be null");
        this.firstFrame = firstFrame;
        this.requestBuilder = this.requestBuilder.a(new J5.e_2(0).p(transformation, true));
        this.firstFrameSize = m_2.c(firstFrame);
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }
}
