package app.gif;

/**
 * Options for GIF decoding.
 */
public abstract class GifOptions {
    /**
     * Decode format used for the frames of a GIF.
     *
     * <p>Defaults to {@link r5.a_2#c}.
     */
    public static final r5.g_2 DECODE_FORMAT =
            r5.g_2.a(r5.a_2.c, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

    /**
     * If true, GIF animation is disabled.
     *
     * <p>Defaults to false.
     */
    public static final r5.g_2 DISABLE_ANIMATION =
            r5.g_2.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");

}
