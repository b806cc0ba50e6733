package arith;

/** Counter arithmetic of the obfuscated helpers. */
public final class ModMath {
    private ModMath() {
    }

    /** (a - b - c) modulo m. */
    public static int subtractMod(int a, int b, int c, int m) {
        return (a - b - c) % m;
    }
}
