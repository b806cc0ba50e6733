package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/** Glide's RequestManager: its Glide ({@link #a}) and context ({@link #b}); {@link #k} asks for a bitmap. */
public final class k_2 {
    public static final RequestOptions k = RequestOptions.decodeTypeOf(Bitmap.class).lock();

    public final RequestManager manager;
    public final Glide a;
    public final Context b;

    public k_2(RequestManager manager) {
        this.manager = manager;
        this.a = manager.glide;
        this.b = manager.context;
    }

    /** Cancels the target's request and gives its resource back. */
    public void clear(Target<?> target) {
        manager.clear(target);
    }
}
