package unnamed;

/** A stateless value shared by all its users. */
public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }
}
