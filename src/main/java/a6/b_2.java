package a6;

/** The state a Producer makes its value from. */
public interface b_2 {
}
