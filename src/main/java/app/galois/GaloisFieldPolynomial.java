/*
 * Holds a polynomial over a GaloisField as a coefficient array ordered from the highest degree
 * down. The constructor strips leading zeros, so the first entry is nonzero unless the polynomial
 * is zero, which is stored as {0}. Addition XORs the aligned coefficients. toString prints each
 * nonzero coefficient as a power of the field's generator, using the field's log table.
 */
package app.galois;

public final class GaloisFieldPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisFieldPolynomial(GaloisField field, int[] coefficients) {
        // An empty array is rejected, so coefficients[0] always exists for the zero tests in
        // addOrSubtract.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Example: {0, 0, 5, 1} becomes {5, 1} with degree 1, and {0, 0} becomes {0}.
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
                return;
            }
            this.coefficients = new int[length - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            return;
        }
        // Arrays that need no trimming are kept by reference, not copied, so later writes by the
        // caller change this polynomial.
        this.coefficients = coefficients;
    }

    public final GaloisFieldPolynomial addOrSubtract(GaloisFieldPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A leading zero survives only in the single-entry zero polynomial, so each test returns
        // the other operand unchanged.
        if (coefficients[0] == 0) {
            return other;
        }
        if (other.coefficients[0] == 0) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // Terms found only in the longer polynomial are copied as they are, and the rest are
        // XORed. Example: {1, 2, 3} plus {3, 3} gives {1, 1, 0}.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = (smallerCoefficients[i - lengthDiff]) ^ largerCoefficients[i];
        }

        // The constructor strips any leading terms that cancelled, for example {5, 1} plus {5, 2}
        // gives {3}.
        return new GaloisFieldPolynomial(field, sumDiff);
    }

    public final int getDegree() {
        return coefficients.length - 1;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            // Entries are stored highest degree first, so degree d sits at index length - 1 - d.
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // A coefficient of 1 is left out before x but printed for the constant term.
                if (degree == 0 || coefficient != 1) {
                    GaloisField field = this.field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // Log 0 prints as 1, log 1 as a, and any other log as a^n. In FIELD_16,
                    // coefficient 3 has log 4 and prints as a^4.
                    int log = field.logTable[coefficient];
                    if (log == 0) {
                        result.append('1');
                    } else if (log == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(log);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
