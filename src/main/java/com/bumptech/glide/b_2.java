package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

/** Glide: its bitmap pool ({@link #a}), its context ({@link #c}), and the request managers ({@link #c(Context)}). */
public final class b_2 {
    public final u5.a_2 a;
    public final ContextWrapper c;

    public b_2(Glide glide) {
        this.a = new u5.a_2(glide.getBitmapPool());
        this.c = glide.getGlideContext();
    }

    /** The request manager Glide keeps for the context. */
    public static k_2 c(Context context) {
        return new k_2(Glide.with(context));
    }
}
