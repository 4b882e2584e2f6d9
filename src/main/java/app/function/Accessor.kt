package app.function

/**
 * Marks what reads a property; PropertyBinding.Delegate is one.
 */
interface Accessor
