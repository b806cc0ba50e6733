package r5;

import java.io.IOException;

/** Glide's ResourceDecoder: {@link #b} tells whether it takes a source, {@link #a} decodes it to a resource. */
public interface j_2 {
    com.bumptech.glide.load.engine.Resource a(Object source, int width, int height, h_2 options) throws IOException;

    boolean b(Object source, h_2 options) throws IOException;
}
