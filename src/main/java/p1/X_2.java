package p1;

/** The receiver of a UI callback that the callback only takes. */
public interface X_2 {
}
