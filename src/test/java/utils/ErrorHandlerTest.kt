package utils

import android.app.Application
import com.zaldarix.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startKoinWithContext() {
        startKoin { androidContext(app) }
    }

    @After
    fun stop() = stopKoin()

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
