package streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a stream into another. */
public final class StreamCopier {

    private StreamCopier() {
    }

    /** Copies all of {@code in} to {@code out}, then closes both. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        long total = 0;
        try (InputStream source = in; OutputStream sink = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = source.read(buffer)) != -1) {
                sink.write(buffer, 0, n);
                total += n;
            }
            sink.flush();
        }
        return total;
    }
}
