/*
 * Declares a callable that takes any number of arguments of any type and returns R.
 */
package app.function

interface VarargFunction<out R> {
    operator fun invoke(vararg args: Any): R
}
