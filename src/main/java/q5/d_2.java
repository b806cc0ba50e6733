package q5;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Glide's GIF decoder, with the frame pointer ({@link #k}, -1 before the first frame) and the
 * header ({@link #l}) open to the frame loader, which advances the pointer itself. Glide's
 * pipeline loads a frame with this decoder as the model (Glide's GifDecoder registration), and
 * {@link #getNextFrame} decodes the frame at {@link #k}.
 */
public class d_2 extends StandardGifDecoder {
    public int k = -1;
    public final b_2 l;

    public d_2(BitmapProvider provider, GifHeader header, ByteBuffer data, int sampleSize) {
        super(provider, header, data, sampleSize);
        List<a_2> frames = new ArrayList<>();
        for (int i = 0; i < getFrameCount(); i++) {
            frames.add(new a_2(getDelay(i)));
        }
        l = new b_2(getFrameCount(), frames);
    }

    @Override
    public void advance() {
        k = (k + 1) % l.c;
    }

    @Override
    public int getCurrentFrameIndex() {
        return k;
    }

    @Override
    public void resetFrameIndex() {
        k = -1;
    }

    @Override
    public synchronized Bitmap getNextFrame() {
        // Frames are decoded in order, each on top of the one before, so the decoder is brought
        // forward to the frame pointer one frame at a time.
        while (k >= 0 && super.getCurrentFrameIndex() != k) {
            super.advance();
        }
        return super.getNextFrame();
    }
}
