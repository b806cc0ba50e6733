package r5;

import com.bumptech.glide.load.Options;

/** The options of one decode: Glide's {@link Options}; {@link #c} reads one, or its default. */
public final class h_2 {
    public final Options options;

    public h_2(Options options) {
        this.options = options;
    }

    public Object c(g_2 option) {
        return options.get(option.option);
    }
}
