package app.prefs

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class to acquire and release a resource.
 */
internal abstract class LeasedResource {

  /**
   * Acquires the resource.
   */
  abstract fun acquire()

  /**
   * Releases the resource.
   */
  abstract fun release()

  /**
   * Use the actual resource inside the given lambda.
   *
   * The handler is responsible for releasing the lease; it is only released here if the handler throws.
   *
   * @param resourceHandler     lambda handling the acquired resource
   */
  fun use(resourceHandler: (Lease) -> Unit) {
    // Acquiring happens in the Lease constructor before the try, so a failed acquire triggers no
    // release.
    val lease = Lease()
    try {
      resourceHandler(lease)
    } catch (e: Throwable) {
      // Released only on failure, then rethrown so the caller still sees the error.
      lease.release()
      throw e
    }
  }

  /**
   * Class granting use access to a managed resource and release it at the end.
   *
   * The resource is guaranteed to never be released more than once.
   */
  inner class Lease {

    private val released = AtomicBoolean(false)

    init {
      this@LeasedResource.acquire()
    }

    /**
     * Release the resource.
     */
    fun release() {
      // compareAndSet lets only the first caller, even across threads, run the release.
      if (released.compareAndSet(false, true)) {
        this@LeasedResource.release()
      }
    }
  }
}
