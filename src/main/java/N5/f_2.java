package N5;

import com.bumptech.glide.util.Preconditions;

/** Glide's Preconditions: {@link #c} throws when its argument is null. */
public final class f_2 {
    private f_2() {
    }

    public static <T> T c(T arg, String message) {
        return Preconditions.checkNotNull(arg, message);
    }
}
