/*
 * Passes as long as handle returns without throwing, whatever two throwables it is given.
 */
package util.errors

import org.junit.Test
import util.base.ErrorHandler

class SuppressedErrorHandlerTest {

    @Test
    fun dropsBothThrowables() {
        val handler: ErrorHandler = SuppressedErrorHandler()

        handler.handle(IllegalStateException("cause"), RuntimeException("exception"))
    }
}
