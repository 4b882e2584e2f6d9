/*
 * Tests where an IntProgression ends and which steps it refuses, when an IntRange is empty and how
 * ranges compare, and maxOf and minOf.
 */
package app.range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class IntProgressionTest {

    @Test
    fun lastElementIsTheLastReachableValue() {
        assertEquals(listOf(1, 4, 7), IntProgression(1, 9, 3).toList())
        assertEquals(listOf(10, 6, 2), IntProgression(10, 1, -4).toList())
        assertEquals(emptyList<Int>(), IntProgression(5, 3, 1).toList())
        // The elements run Int.MIN_VALUE, -1, Int.MAX_VALUE - 1; the last one is found even though
        // one more step would overflow.
        assertEquals(Int.MAX_VALUE - 1, IntProgression(Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE).last)
    }

    @Test
    fun zeroAndMinValueStepsAreRejected() {
        assertThrows(IllegalArgumentException::class.java) { IntProgression(0, 1, 0) }
        // Int.MIN_VALUE, whose negation overflows an Int, is expected to be rejected like zero.
        assertThrows(IllegalArgumentException::class.java) { IntProgression(0, 1, Int.MIN_VALUE) }
    }

    @Test
    fun emptyRangesAreEqualAndOthersByBounds() {
        assertTrue(IntRange(5, 1).isEmpty())
        // Every empty range equals EMPTY and hashes alike, whatever its bounds.
        assertEquals(IntRange.EMPTY, IntRange(5, 1))
        assertEquals(IntRange.EMPTY.hashCode(), IntRange(5, 1).hashCode())
        assertEquals(IntRange(1, 3), IntRange(1, 3))
        assertNotEquals(IntRange(1, 3), IntRange(1, 4))
        assertEquals(listOf(1, 2, 3), IntRange(1, 3).toList())
    }

    @Test
    fun maxOfAndMinOf() {
        assertEquals(7, maxOf(3, 7))
        assertEquals(3, minOf(3, 7))
    }
}
