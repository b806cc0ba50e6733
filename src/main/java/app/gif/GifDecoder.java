package app.gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.nio.ByteBuffer;

/** Decodes a GIF held in a buffer into a {@link GifDrawable} that loops its frames through Glide. */
public final class GifDecoder {
    private final Glide glide;

    public GifDecoder(Context context) {
        this.glide = Glide.get(context);
    }

    /**
     * The GIF's drawable, its frames sized to width x height, or null when the data is no GIF with
     * frames. The first frame is decoded here; the loader decodes the rest as they are shown.
     */
    public com.bumptech.glide.load.engine.Resource a(ByteBuffer data, int width, int height, r5.h_2 options) {
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getNumFrames() <= 0 || header.getStatus() != com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK) {
            return null;
        }
        Bitmap.Config config = options.c(GifOptions.DECODE_FORMAT) == DecodeFormat.PREFER_RGB_565
                ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        q5.d_2 decoder = new q5.d_2(new GifBitmapProvider(glide.getBitmapPool(), glide.getArrayPool()), header, data, 1);
        decoder.setDefaultBitmapConfig(config);
        decoder.advance();
        Bitmap firstFrame = decoder.getNextFrame();
        if (firstFrame == null) {
            return null;
        }
        GifFrameLoader loader = new GifFrameLoader(new com.bumptech.glide.b_2(glide), decoder, width, height, firstFrame);
        return new GifDrawable.Resource(new GifDrawable(loader));
    }
}
