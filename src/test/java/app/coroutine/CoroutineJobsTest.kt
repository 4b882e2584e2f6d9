/*
 * Checks the cancel extension on a coroutine context: a context holding a job under the
 * CancellableJob key hands the cause to that job, while an empty context is cancelled without
 * error.
 */
package app.coroutine

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutineJobsTest {

    private class RecordingJob : CancellableJob {
        var cancelledWith: CancellationException? = null
        /**
         * The CancellableJob companion serves as the key the context finds this job under.
         */
        override val key: CoroutineContext.Key<*> = CancellableJob
        override fun cancel(cause: CancellationException?) {
            cancelledWith = cause
        }
    }

    @Test
    fun cancelReachesTheJobHeldUnderItsKeyAndOtherwiseDoesNothing() {
        val job = RecordingJob()
        val cause = CancellationException("stop")

        (CoroutineName("tutorials") + job).cancel(cause)
        EmptyCoroutineContext.cancel(cause)

        assertSame(cause, job.cancelledWith)
    }
}
