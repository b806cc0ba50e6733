package z5;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

/** Glide's CenterInside transformation; {@link #b} is the one instance the frame loader uses. */
public final class c_2 extends CenterInside implements r5.l_2 {
    public static final c_2 b = new c_2();
}
