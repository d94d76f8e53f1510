/*
 * Starts the stub shop server once for the whole class, posts a login with a wrong password
 * through the client, and checks that the refusal arrives as a ShopException carrying HTTP 401 and
 * a non-blank message.
 */
package com.zaldarix.android.network

import com.zaldarix.android.network.dto.LoginDto
import com.zaldarix.stub.ShopServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import utils.ErrorHandler

/** The client against the replacement service, called as the view models call it. */
class ShopClientTest {

    @Test
    fun refusedLoginCarriesTheServiceMessage() {
        val refused = try {
            ShopClient(server.baseUrl()).post<LoginDto>("login", LoginDto::class.java,
                ErrorHandler.buildRequestBody(mapOf("email" to "rami@example.com", "passwd" to "wrong"), "login"))
            // Reaching this point means post returned normally; AssertionError is not a
            // ShopException, so it escapes the catch and fails the test.
            throw AssertionError("no failure")
        } catch (e: ShopException) {
            e
        }
        assertEquals(401, refused.httpCode)
        assertTrue(refused.message!!.isNotBlank())
    }

    companion object {
        private lateinit var server: ShopServer

        @BeforeClass @JvmStatic fun startServer() { server = ShopServer.start(0) }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
