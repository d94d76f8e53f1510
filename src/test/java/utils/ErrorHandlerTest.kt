/*
 * Checks that ErrorHandler.getMessage maps a ConnectException to the no_connection string, any
 * other exception to its own message, and an exception without a message to unknown_error.
 */
package utils

import android.app.Application
import com.zaldarix.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun noConnectionText() {
        assertEquals(app.getString(R.string.no_connection), ErrorHandler.getMessage(ConnectException()))
    }

    @Test
    fun messageOfTheFailure() {
        assertEquals("Wrong password", ErrorHandler.getMessage(RuntimeException("Wrong password")))
    }

    @Test
    fun fallbackWithoutMessage() {
        assertEquals(app.getString(R.string.unknown_error), ErrorHandler.getMessage(RuntimeException()))
    }
}
