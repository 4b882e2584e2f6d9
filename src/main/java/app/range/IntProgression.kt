package app.range

/**
 * A progression of values of type `Int`.
 */
public open class IntProgression
/**
 * Creates an [IntProgression] within the specified bounds of a closed range.
 *
 * The [step] value must be non-zero. It determines the difference between each element in the progression.
 * The direction of iteration depends on the sign of the step.
 *
 * The progression starts from the specified [start] value and proceeds to the reachable [last] value according
 * to the specified [step].
 *
 * @param start the first element
 * @param endInclusive the end of the closed range inclusive
 * @param step the step of the progression
 *
 * @throws IllegalArgumentException if [step] is zero.
 * @throws IllegalArgumentException if [step] is [Int.MIN_VALUE], because it cannot be negated.
 */
public constructor(start: Int, endInclusive: Int, step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw kotlin.IllegalArgumentException("Step must be non-zero.")
        // Int.MIN_VALUE has no positive counterpart in Int, so negating it would overflow back to
        // itself. It is rejected here along with zero.
        if (step == Int.MIN_VALUE) throw kotlin.IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Int = start

    /**
     * The last element in the progression.
     */
    public val last: Int = getProgressionLastElement(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    public val step: Int = step

    // Each call returns a fresh iterator, so a progression can be iterated any number of times.
    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    public companion object Marker
}
