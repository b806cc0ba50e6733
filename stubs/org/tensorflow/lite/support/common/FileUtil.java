/* Stand-in for the on-device model runtime (TensorFlow Lite, native, not served here): see README, issue DD2. */
package org.tensorflow.lite.support.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class FileUtil {
    private FileUtil() {}

    /** The asset's bytes (the library maps the file; reading gives the same bytes). */
    public static ByteBuffer loadMappedFile(Context context, String filePath) throws IOException {
        try (InputStream in = context.getAssets().open(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) out.write(chunk, 0, n);
            byte[] bytes = out.toByteArray();
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
            buffer.put(bytes).rewind();
            return buffer;
        }
    }
}
