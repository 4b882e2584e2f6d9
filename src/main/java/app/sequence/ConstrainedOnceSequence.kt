package app.sequence

import java.util.concurrent.atomic.AtomicReference

/**
 * A wrapper for the [Sequence] which ensures that the underlying sequence can be iterated only once.
 */
class ConstrainedOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    val sequenceRef: AtomicReference<Sequence<T>> = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet(null) is atomic, so even among concurrent callers exactly one gets the wrapped
        // sequence. Later calls throw.
        val sequence = sequenceRef.getAndSet(null)
                ?: throw IllegalStateException("This sequence can be consumed only once.")

        return sequence.iterator()
    }
}
