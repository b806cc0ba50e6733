package z5;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;

/** Glide's CenterInside transformation; {@link #b} is the one instance the frame loader uses. */
public final class c_2 extends CenterInside implements Transformation<Bitmap> {
    public static final c_2 b = new c_2();
}
