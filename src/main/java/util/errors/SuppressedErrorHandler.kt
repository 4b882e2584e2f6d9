package util.errors

import util.base.ErrorHandler

/**
 * Error handler which silently ignores the given errors
 */
open class SuppressedErrorHandler: ErrorHandler() {

    /**
     * Both throwables are dropped; subclasses can override to handle some.
     */
    override fun handle(cause: Throwable, exception: Throwable) = Unit
}
