/*
 * Compile-and-call check: a PropertyBinding can stand where a one-argument function is expected,
 * and a VarargFunction takes any number of arguments, here two.
 */
package app.function

import org.junit.Assert.assertEquals
import org.junit.Test

class PropertyBindingTest {

    @Test
    fun bindingAndVarargFunctionAreCallable() {
        val length = object : PropertyBinding<String, Int> {
            override val delegate = object : PropertyBinding.Delegate<String, Int> {
                override fun invoke(receiver: String) = receiver.length
            }
            override fun get(receiver: String) = delegate(receiver)
            override fun invoke(receiver: String) = get(receiver)
        }
        // This assignment compiles only because PropertyBinding is a function of its receiver.
        val asFunction: (String) -> Int = length
        val count = object : VarargFunction<Int> {
            override fun invoke(vararg args: Any) = args.size
        }

        assertEquals(4, asFunction("dart"))
        assertEquals(2, count(1, "two"))
    }
}
