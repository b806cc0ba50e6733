package b1;

/** A drawing scope. */
public interface e_2 {
}
