package app.prefs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LeaseTest {

    private class CountingResource : a_2() {
        var acquired = 0
        var released = 0
        override fun a() { acquired++ }
        override fun b() { released++ }
    }

    @Test
    fun leaseAcquiresOnCreationAndReleasesAtMostOnce() {
        val resource = CountingResource()

        resource.a { lease ->
            assertEquals(1, resource.acquired)
            lease.a()
            lease.a()
        }

        assertEquals(1, resource.released)
    }

    @Test
    fun failingHandlerReleasesTheLeaseAndRethrows() {
        val resource = CountingResource()
        val failure = IllegalStateException("handler failed")

        val thrown = assertThrows(IllegalStateException::class.java) { resource.a { throw failure } }

        assertEquals(failure, thrown)
        assertEquals(1, resource.released)
    }
}
