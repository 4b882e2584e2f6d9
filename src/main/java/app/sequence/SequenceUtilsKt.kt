package app.sequence

/**
 * Returns an element at the given [index] or `null` if the [index] is out of bounds of this sequence.
 */
public fun <T> Sequence<T>.elementAtOrNull(index: Int): T? {
    // A negative index returns null without iterating, so a once-only sequence is not consumed.
    if (index < 0) return null
    var count = 0
    for (element in this) {
        if (index == count++)
            return element
    }
    return null
}
