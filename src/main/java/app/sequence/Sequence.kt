package app.sequence

/**
 * A sequence of values that can be iterated over.
 */
fun interface Sequence<out T> {
    /**
     * As a fun interface it lets a lambda act as a Sequence, as asSequence does with { this }.
     */
    operator fun iterator(): Iterator<T>
}

/**
 * A sequence that returns the values from the underlying Java [Iterator].
 * The returned sequence can be iterated only once.
 */
public inline fun <T> Iterator<T>.asSequence(): Sequence<T> = constrainOnce(Sequence { this })
