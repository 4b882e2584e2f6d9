package app.range

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(start: Int, val finalElement: Int, val step: Int) : IntIterator() {
    /**
     * The iterator is empty when start already lies past finalElement in the step's direction. For
     * example, start 5, final 3 and step 1 yield nothing.
     */
    private var hasNextValue: Boolean = if (step > 0) start <= finalElement else start >= finalElement
    private var next: Int = if (hasNextValue) start else finalElement

    override fun hasNext(): Boolean = hasNextValue

    override fun nextInt(): Int {
        val value = next
        // Iteration ends on equality with finalElement, so next is never advanced past it.
        if (value == finalElement) {
            if (!hasNextValue) throw kotlin.NoSuchElementException()
            hasNextValue = false
        }
        else {
            next += step
        }
        return value
    }
}
