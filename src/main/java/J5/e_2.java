package J5;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Glide's RequestOptions, under the short names the frame loader calls. */
public class e_2 extends RequestOptions {
    /** The kind is always 0 (plain request options). */
    public e_2(int kind) {
    }

    public e_2 d(DiskCacheStrategy strategy) {
        return (e_2) diskCacheStrategy(strategy);
    }

    /** Loads on Glide's animation executor. */
    public e_2 q() {
        return (e_2) useAnimationPool(true);
    }

    /** Skips the memory cache. */
    public e_2 n() {
        return (e_2) skipMemoryCache(true);
    }

    public e_2 h(int width, int height) {
        return (e_2) override(width, height);
    }

    public e_2 m(Key signature) {
        return (e_2) signature(signature);
    }

    public e_2 p(Transformation<Bitmap> transformation, boolean isRequired) {
        return (e_2) (isRequired ? transform(transformation) : optionalTransform(transformation));
    }
}
