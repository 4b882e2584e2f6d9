/*
 * Extends Property with a function from receiver T to V and a Delegate.
 */
package app.function

interface PropertyBinding<in T, out V> : Property<V>, (T) -> V {
    val delegate: Delegate<T, V>
    fun get(receiver: T): V
    interface Delegate<in T, out V> : Accessor, (T) -> V
}
