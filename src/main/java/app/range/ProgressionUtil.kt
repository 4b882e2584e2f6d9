package app.range

/**
 * The last element of the progression from [start] towards [end] by [step]: the last value reachable
 * from start by whole steps that does not pass end. A start already past end gives end, which
 * leaves the progression empty. The arithmetic is done modulo step, so it never overflows.
 */
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

/** (a - b) mod [m], in 0 until m. */
private fun differenceModulo(a: Int, b: Int, m: Int): Int = mod(mod(a, m) - mod(b, m), m)

private fun mod(a: Int, m: Int): Int = (a % m).let { if (it >= 0) it else it + m }
