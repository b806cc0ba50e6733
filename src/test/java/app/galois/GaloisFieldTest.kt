/*
 * Tests GaloisField multiplication and GaloisFieldPolynomial addition. Coefficients are listed
 * from the highest term to the constant, and leading zeros are dropped when a polynomial is built.
 * Adding aligns the lowest terms and XORs them.
 */
package app.galois

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class GaloisFieldTest {

    @Test
    fun multipliesAsCarrylessProductsReducedByThePolynomial() {
        // 0x80 * 2 overflows to 0x100, reduced by 0x11d to 0x1d.
        assertEquals(0x1d, GaloisField.FIELD_256_ZERO_BASE.multiply(0x80, 2))
    }

    @Test
    fun polynomialAdditionIsXorAndTrimsCancelledTerms() {
        val field = GaloisField.FIELD_16
        // [1,2] + [1,3] gives [1^1, 2^3] = [0,1]. The leading zero is then dropped, which leaves
        // [1] of degree 0.
        val sum = GaloisFieldPolynomial(field, intArrayOf(1, 2)).addOrSubtract(GaloisFieldPolynomial(field, intArrayOf(1, 3)))
        assertArrayEquals(intArrayOf(1), sum.coefficients)
        assertEquals(0, sum.degree)
        // The shorter polynomial lines up with the lowest terms: 5 stays, 1^4 = 5 and 2^6 = 4,
        // giving [5,5,4].
        val longer = GaloisFieldPolynomial(field, intArrayOf(5, 1, 2)).addOrSubtract(GaloisFieldPolynomial(field, intArrayOf(4, 6)))
        assertArrayEquals(intArrayOf(5, 5, 4), longer.coefficients)
        val other = GaloisFieldPolynomial(field, intArrayOf(3))
        // Adding to zero returns the other polynomial itself, not a copy.
        assertSame(other, field.zeroPolynomial.addOrSubtract(other))
    }

    @Test(expected = IllegalArgumentException::class)
    fun polynomialsOfDifferentFieldsDoNotAdd() {
        // Polynomials over different fields cannot be added; this throws IllegalArgumentException.
        GaloisFieldPolynomial(GaloisField.FIELD_16, intArrayOf(1))
            .addOrSubtract(GaloisFieldPolynomial(GaloisField.FIELD_64, intArrayOf(1)))
    }

    @Test
    fun polynomialsDropLeadingZeros() {
        val field = GaloisField.FIELD_16
        assertArrayEquals(intArrayOf(3, 1), GaloisFieldPolynomial(field, intArrayOf(0, 0, 3, 1)).coefficients)
        // An all-zero list does not become empty; it reduces to a single 0.
        assertArrayEquals(intArrayOf(0), GaloisFieldPolynomial(field, intArrayOf(0, 0)).coefficients)
    }
}
