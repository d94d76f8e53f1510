package repository

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {

    private fun repository() = ProfileRepository(RuntimeEnvironment.getApplication())

    @Test
    fun loggedInOnceACustomerIsStored() {
        assertFalse(repository().isLoggedIn())
        repository().customerId = "7"
        assertTrue(repository().isLoggedIn())
        assertEquals("7", repository().customerId())
    }

    @Test
    fun termsStayAccepted() {
        assertFalse(repository().hasAcceptedTerms())
        repository().acceptTerms()
        assertTrue(repository().hasAcceptedTerms())
    }

    @Test
    fun searchListRoundTrip() {
        assertEquals("", repository().searchList)
        repository().searchList = "[\"shoes\",\"bags\"]"
        assertEquals("[\"shoes\",\"bags\"]", repository().searchList)
    }
}
