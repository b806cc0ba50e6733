/*
 * The b method accepts an input only when DISABLE_ANIMATION is false and the header parsers, given
 * the array pool, identify the stream as a GIF; a then buffers the whole stream and passes the
 * bytes to the wrapped decoder with the requested size and options.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.bumptech.glide.load.engine.Resource;

/**
 * Decodes GIFs from an {@link InputStream} by reading the stream fully into memory and handing the
 * bytes to a {@link GifDecoder}.
 */
public final class StreamGifDecoder implements r5.j_2 {
    public final ArrayList parsers;
    public final GifDecoder gifDecoder;
    public final io.flutter.plugin.platform.c_2 arrayPool;

    public StreamGifDecoder(ArrayList parsers, GifDecoder ByteBufferGifDecoder, io.flutter.plugin.platform.c_2 arrayPool) {
        this.parsers = parsers;
        gifDecoder = ByteBufferGifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final Resource a(Object input, int width, int height,
                                 r5.h_2 options) {
        InputStream source = (InputStream) input;
        // Read the data fully into memory before wrapping it in a ByteBuffer.
        byte[] data = null;
        // Reads in 16 KB chunks into a growable buffer, so memory use grows with the full stream
        // length.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            int nRead;
            while ((nRead = source.read(buffer)) != -1) {
                bos.write(buffer, 0, nRead);
            }
            bos.flush();
            data = bos.toByteArray();
        } catch (IOException e) {
            // A read error is logged only if WARN logging is enabled for this tag, any bytes
            // already read are discarded, and null is returned.
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }

        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return gifDecoder.a(byteBuffer, width, height, options);
    }

    @Override
    public final boolean b(Object input, r5.h_2 options) throws IOException {
        InputStream source = (InputStream) input;
        // The option's default is FALSE, so animation stays enabled unless a caller sets it.
        if ((boolean) options.c(GifOptions.DISABLE_ANIMATION)) {
            return false;
        }
        return com.bumptech.glide.d_2.y(arrayPool, source, parsers) == ImageHeaderParser.ImageType.GIF;
    }
}
