/*
 * Tests LeasedResource through a subclass that counts acquire and release calls: a lease acquires
 * when created, releases at most once however often release is called, and a throwing handler gets
 * its lease released and its exception rethrown unchanged.
 */
package app.prefs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LeaseTest {

    private class CountingResource : LeasedResource() {
        var acquired = 0
        var released = 0
        override fun acquire() { acquired++ }
        override fun release() { released++ }
    }

    @Test
    fun leaseAcquiresOnCreationAndReleasesAtMostOnce() {
        val resource = CountingResource()

        resource.use { lease ->
            assertEquals(1, resource.acquired)
            lease.release()
            lease.release()
        }

        assertEquals(1, resource.released)
    }

    @Test
    fun failingHandlerReleasesTheLeaseAndRethrows() {
        val resource = CountingResource()
        val failure = IllegalStateException("handler failed")

        // The handler never releases, so the single release counted comes from use itself.
        val thrown = assertThrows(IllegalStateException::class.java) { resource.use { throw failure } }

        assertEquals(failure, thrown)
        assertEquals(1, resource.released)
    }
}
