package arith;

/** Counter arithmetic of the obfuscated helpers. */
public final class IntMath {
    private IntMath() {
    }

    /** (a - b - c) modulo m. */
    public static int differenceMod(int a, int b, int c, int m) {
        return (a - b - c) % m;
    }
}
