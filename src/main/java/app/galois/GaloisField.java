/*
 * Builds exponent and logarithm lookup tables for a binary extension field once, in the
 * constructor, and then multiplies nonzero elements by adding their logarithms and looking up the
 * sum. The static block creates six shared fields. Each field also holds a one-coefficient zero
 * polynomial that GaloisFieldPolynomial code can reuse.
 */
package app.galois;

import crypto.BitMath;

// Arithmetic over a Galois field defined by a given primitive polynomial.
// Field elements are represented as ints.
public final class GaloisField {
    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_1024;
    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_16;
    public static final GaloisField FIELD_256_ZERO_BASE;
    public static final GaloisField FIELD_256_ONE_BASE;

    static {
        FIELD_4096 = new GaloisField(4201, 4096, 1);
        FIELD_1024 = new GaloisField(1033, 1024, 1);
        FIELD_64 = new GaloisField(67, 64, 1);
        FIELD_16 = new GaloisField(19, 16, 1);
        FIELD_256_ZERO_BASE = new GaloisField(285, 256, 0);
        FIELD_256_ONE_BASE = new GaloisField(301, 256, 1);
    }

    public final int[] expTable, logTable;
    public final GaloisFieldPolynomial zeroPolynomial;
    public final int size;

    public final int generatorBase;
    public final int primitivePolynomial;

    public GaloisField(int primitivePolynomial, int size, int generatorBase) {
        this.primitivePolynomial = primitivePolynomial;
        this.size = size;
        this.generatorBase = generatorBase;

        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                // Doubling x can carry past the top bit, and XOR with the primitive polynomial
                // reduces it. Example in FIELD_16: 8 shifts to 16, 16 ^ 19 = 3, and & 15 keeps the
                // result below size.
                x = (x ^ primitivePolynomial) & (size - 1);
            }
        }
        // The loop stops before size - 1 because a primitive polynomial brings expTable[size - 1]
        // back to 1, which would overwrite logTable[1] = 0. logTable[0] stays 0 and multiply never
        // reads it.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zeroPolynomial = new GaloisFieldPolynomial(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Example in FIELD_16: 3 has log 4, so 3 times 3 is expTable[8] = 5. The modulo folds sums
        // as large as 2 * (size - 2) back into range.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return BitMath.appendAndBuild(new StringBuilder("GF(0x").append(Integer.toHexString(primitivePolynomial)).append(','), size, ')');
    }
}
