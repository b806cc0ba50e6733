package q5;

import java.util.List;

/** A GIF's header as the frame loader reads it: the frame count ({@link #c}) and the frames ({@link #e}). */
public final class b_2 {
    public final int c;
    public final List<a_2> e;

    public b_2(int frameCount, List<a_2> frames) {
        this.c = frameCount;
        this.e = frames;
    }
}
