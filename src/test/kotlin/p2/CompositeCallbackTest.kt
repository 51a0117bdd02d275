/*
 * Checks CompositeCallback's rules by kind. For kinds 0 to 2, e needs a Double above zero; for
 * kind 23 a non-empty String; for every other kind tried, a Long of zero or more. isValid needs a
 * non-empty list.
 */
package p2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CompositeCallbackTest {
    /**
     * True only when e throws ClassCastException for a value of the wrong type; any other
     * exception escapes and fails the test.
     */
    private fun rejectsType(kind: Int, value: Any) =
        try {
            CompositeCallback(kind).e(value)
            false
        } catch (e: ClassCastException) {
            true
        }

    @Test
    fun eNeedsAPositiveDoubleANonEmptyStringOrANonNegativeLongByKind() {
        for (kind in 0..2) {
            assertTrue(CompositeCallback(kind).e(0.5))
            assertFalse(CompositeCallback(kind).e(0.0))
            assertTrue(rejectsType(kind, 1L))
        }
        assertTrue(CompositeCallback(23).e("a"))
        assertFalse(CompositeCallback(23).e(""))
        assertTrue(rejectsType(23, 1L))
        // Kind 99 is not among the kinds the rest of the test uses, so an unlisted kind must fall
        // under the Long rule as well.
        for (kind in listOf(3, 4, 7, 11, 13, 18, 22, 24, 99)) {
            assertTrue(CompositeCallback(kind).e(0L))
            assertFalse(CompositeCallback(kind).e(-1L))
            assertTrue(rejectsType(kind, 1.0))
        }
    }

    @Test
    fun isValidNeedsANonEmptyList() {
        for (kind in listOf(0, 19, 22, 28)) {
            assertTrue(CompositeCallback(kind).isValid(listOf(1)))
            assertFalse(CompositeCallback(kind).isValid(emptyList<Any>()))
        }
    }
}
