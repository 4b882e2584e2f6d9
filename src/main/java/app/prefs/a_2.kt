package app.prefs

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class to acquire and release a resource.
 */
internal abstract class a_2 {

  /**
   * Acquires the resource.
   */
  abstract fun a()

  /**
   * Releases the resource.
   */
  abstract fun b()

  /**
   * Use the actual resource inside the given lambda.
   *
   * The handler is responsible for releasing the lease; it is only released here if the handler throws.
   *
   * @param resourceHandler     lambda handling the acquired resource
   */
  fun a(resourceHandler: (a_3) -> Unit) {
    // Acquiring happens in the a_3 constructor before the try, so a failed acquire triggers no
    // release.
    val lease = a_3()
    try {
      resourceHandler(lease)
    } catch (e: Throwable) {
      // Released only on failure, then rethrown so the caller still sees the error.
      lease.a()
      throw e
    }
  }

  /**
   * Class granting use access to a managed resource and release it at the end.
   *
   * The resource is guaranteed to never be released more than once.
   */
  inner class a_3 {

    private val a = AtomicBoolean(false)

    init {
      this@a_2.a()
    }

    /**
     * Release the resource.
     */
    fun a() {
      // compareAndSet lets only the first caller, even across threads, run the release.
      if (a.compareAndSet(false, true)) {
        this@a_2.b()
      }
    }
  }
}
