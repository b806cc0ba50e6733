package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Executors;

/** Glide's RequestBuilder, under the short names the frame loader calls. */
public final class j_2<T> extends RequestBuilder<T> {
    public j_2(Glide glide, k_2 requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager.manager, transcodeClass, context);
    }

    public j_2<T> a(BaseRequestOptions<?> options) {
        return (j_2<T>) apply(options);
    }

    public j_2<T> y(Object model) {
        return (j_2<T>) load(model);
    }

    /** Starts the request of {@code builder} (this one) into the target; the result arrives on the main thread. */
    public <Y extends Target<T>> Y v(Y target, j_2<T> builder) {
        return builder.into(target, null, Executors.mainThreadExecutor());
    }
}
