package r5;

import com.bumptech.glide.load.Option;

/** A decoding option: Glide's in-memory {@link Option} under its key, with its default value. */
public final class g_2 {
    public final Option<Object> option;

    private g_2(Option<Object> option) {
        this.option = option;
    }

    public static g_2 a(Object defaultValue, String key) {
        return new g_2(Option.memory(key, defaultValue));
    }
}
