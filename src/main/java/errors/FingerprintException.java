package errors;

/** A fingerprint that could not be made; unchecked, as the task catches it around calls that declare nothing. */
public class FingerprintException extends RuntimeException {
    public FingerprintException(String message) {
        super(message);
    }
}
