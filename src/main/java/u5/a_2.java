package u5;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Glide's BitmapPool: {@link #i} gives a bitmap back to the pool for reuse. */
public final class a_2 {
    public final BitmapPool pool;

    public a_2(BitmapPool pool) {
        this.pool = pool;
    }

    public void i(Bitmap bitmap) {
        pool.put(bitmap);
    }
}
