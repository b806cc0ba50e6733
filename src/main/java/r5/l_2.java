package r5;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/** Glide's Transformation of a bitmap. */
public interface l_2 extends Transformation<Bitmap> {
}
