/*
 * Defines a coroutine context element that is looked up through its companion key and can be
 * cancelled with an optional cause.
 */
package app.coroutine

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

interface CancellableJob : CoroutineContext.Element {

    companion object KEY : CoroutineContext.Key<CancellableJob> {
        init {
            // make sure CoroutineExceptionHandler is initialized before this key
            CoroutineExceptionHandler
        }
    }

    fun cancel(cause: CancellationException? = null)
}
