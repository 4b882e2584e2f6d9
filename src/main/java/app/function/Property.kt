package app.function

/**
 * A property yielding values of type V; PropertyBinding is one.
 */
interface Property<out V>
