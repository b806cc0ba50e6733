package P5;

/** The variables' owner, holding the SDK state (b). */
public final class z_2 {
    public final CoreState b;

    public z_2(CoreState b) {
        this.b = b;
    }
}
