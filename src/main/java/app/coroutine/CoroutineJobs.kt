/*
 * Cancels the CancellableJob in this context, if any; a context without one is left untouched.
 */
package app.coroutine

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

fun CoroutineContext.cancel(cause: CancellationException? = null) {
    val job = get(CancellableJob)
    job?.cancel(cause)
}
