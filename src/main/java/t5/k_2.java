package t5;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's DiskCacheStrategy; {@link #b} caches nothing on disk. */
public final class k_2 {
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;

    private k_2() {
    }
}
