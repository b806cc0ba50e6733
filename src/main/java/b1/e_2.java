package b1;

/** A drawing scope: e0 is its draw context. */
public interface e_2 {
    Ub.B_2 e0();
}
