package N5;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

/** Glide's Util: the byte size of a bitmap ({@link #c}). */
public final class m_2 {
    private m_2() {
    }

    public static int c(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }
}
