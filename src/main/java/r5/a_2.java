package r5;

import com.bumptech.glide.load.DecodeFormat;

/** Glide's DecodeFormat; {@link #c} is its default. */
public final class a_2 {
    public static final DecodeFormat c = DecodeFormat.DEFAULT;

    private a_2() {
    }
}
