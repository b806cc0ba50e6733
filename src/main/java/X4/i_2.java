package X4;

/** A value that ResultMapper passes through unchanged. */
public interface i_2 {
}
