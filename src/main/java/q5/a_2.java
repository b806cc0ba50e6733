package q5;

/** One frame of a GIF as the frame loader reads it: its delay in milliseconds ({@link #i}). */
public final class a_2 {
    public final int i;

    public a_2(int delay) {
        this.i = delay;
    }
}
