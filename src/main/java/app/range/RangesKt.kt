package app.range

/**
 * Returns the greater of two values.
 */
public inline fun maxOf(a: Int, b: Int): Int {
    // On a tie, a is returned.
    return if (a >= b) a else b
}

/**
 * Returns the smaller of two values.
 */
public inline fun minOf(a: Int, b: Int): Int {
    return if (a <= b) a else b
}
