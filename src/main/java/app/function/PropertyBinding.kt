package app.function

import f8.l_2

/**
 * T is only consumed and V only produced, which the in and out variance enforce.
 */
interface PropertyBinding<in T, out V> : Property<V>, l_2<T, V> {
    val delegate: Delegate<T, V>
    fun get(receiver: T): V
    interface Delegate<in T, out V> : Accessor, l_2<T, V>
}
