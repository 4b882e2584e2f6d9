package util.base

/**
 * Handles an exception that was raised while another error, its cause, was being dealt with.
 */
abstract class ErrorHandler {

    abstract fun handle(cause: Throwable, exception: Throwable)
}
