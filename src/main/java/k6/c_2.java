package k6;

/** Receives the variables payload once it is built. */
public interface c_2 {
    void a(String varsPayload);
}
