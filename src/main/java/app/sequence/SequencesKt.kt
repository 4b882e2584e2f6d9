package app.sequence

/** Wraps the [sequence] in a [ConstrainedOnceSequence] if needed to provide a guarantee that it can be iterated only once. */
public fun <T> constrainOnce(sequence: Sequence<T>): Sequence<T> {
    // A sequence that is already constrained is returned as is, so the once-only wrapper is never
    // layered twice.
    return if (sequence is ConstrainedOnceSequence<T>) sequence else ConstrainedOnceSequence<T>(sequence)
}
