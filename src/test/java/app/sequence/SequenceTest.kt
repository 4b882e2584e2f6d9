/*
 * Tests the sequence helpers: a sequence over an iterator hands out its iterator once and then
 * throws, constrainOnce returns an already constrained sequence as is, and elementAtOrNull gives
 * null for an index out of range.
 */
package app.sequence

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class SequenceTest {

    @Test
    fun iteratorSequenceCanBeIteratedOnlyOnce() {
        val sequence = listOf(1, 2).iterator().asSequence()

        assertEquals(1, sequence.iterator().next())
        assertThrows(IllegalStateException::class.java) { sequence.iterator() }
    }

    @Test
    fun constrainOnceNeverWrapsTwice() {
        val once = constrainOnce(Sequence { listOf(1).iterator() })

        assertSame(once, constrainOnce(once))
    }

    @Test
    fun elementAtOrNull() {
        assertEquals("b", Sequence { listOf("a", "b").iterator() }.elementAtOrNull(1))
        assertNull(Sequence { listOf("a", "b").iterator() }.elementAtOrNull(2))

        // The negative index must be answered without taking the iterator, since this one-shot
        // sequence is read again on the next line.
        val once = listOf("a").iterator().asSequence()
        assertNull(once.elementAtOrNull(-1))
        assertEquals("a", once.elementAtOrNull(0))
    }
}
