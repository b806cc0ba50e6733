package app.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

/**
 * A GIF that loops its frames: while started, it takes each frame its loader decodes, counts the
 * loops and stops after {@link #maxLoopCount} of them (-1: loops forever).
 */
public final class GifDrawable extends android.graphics.drawable.Drawable implements Animatable {
    public final GifState state;
    public int loopCount;
    public int maxLoopCount = -1;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;

    public GifDrawable(GifFrameLoader frameLoader) {
        this.state = new GifState(frameLoader);
    }

    /** What the drawable draws from: its frame loader. */
    public static final class GifState {
        public final GifFrameLoader frameLoader;

        GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    @Override
    public void start() {
        running = true;
        loopCount = 0;
        GifFrameLoader loader = state.frameLoader;
        if (!loader.callbacks.contains(this)) {
            loader.callbacks.add(this);
        }
        // The first drawable to subscribe starts the loader's frame loop.
        if (!loader.started) {
            loader.started = true;
            loader.loadNextFrame();
        }
    }

    @Override
    public void stop() {
        running = false;
        GifFrameLoader loader = state.frameLoader;
        loader.callbacks.remove(this);
        // The loop stops with its last subscriber.
        if (loader.callbacks.isEmpty()) {
            loader.started = false;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        GifFrameLoader loader = state.frameLoader;
        Bitmap frame = loader.currentFrame != null ? loader.currentFrame.resource : loader.firstFrame;
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return state.frameLoader.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.frameLoader.height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /** The decoded GIF as a Glide resource; recycling it stops the loop and drops frames still loading. */
    public static final class Resource extends DrawableResource<GifDrawable> implements com.bumptech.glide.load.engine.Resource<GifDrawable> {
        public Resource(GifDrawable drawable) {
            super(drawable);
        }

        @Override
        public Class<GifDrawable> getResourceClass() {
            return GifDrawable.class;
        }

        @Override
        public int getSize() {
            GifFrameLoader loader = drawable.state.frameLoader;
            return loader.gifDecoder.getByteSize() + loader.firstFrameSize;
        }

        @Override
        public void recycle() {
            drawable.stop();
            drawable.state.frameLoader.cleared = true;
        }
    }
}
