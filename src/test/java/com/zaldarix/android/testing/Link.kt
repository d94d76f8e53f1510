/*
 * Routes the app's requests through a loopback proxy so a test can cut the connection or change
 * answers. before() first reads AppRule.server, which starts the shop server on its first use and
 * sets shop.baseUrl. It then starts its own server and overwrites shop.baseUrl, so the app reaches
 * the shop through this proxy. after() points the property back at the shop server.
 */
package com.zaldarix.android.testing

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL

/**
 * The app's way to the replacement server (set before the app starts): forwards each request while
 * [online], else drops the connection (an IOException in the app); [rewrite] may change an XML answer.
 */
class Link : ExternalResource() {

    /**
     * Volatile because the test thread sets this while the server's handler thread reads it for
     * each request.
     */
    @Volatile
    var online = true

    @Volatile
    var rewrite: (op: String, answer: String) -> String = { _, answer -> answer }

    /**
     * Port 0 takes any free port; before() reads back the one chosen.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    override fun before() {
        val target = AppRule.server.baseUrl().removeSuffix("/api/")
        server.createContext("/") { exchange ->
            try {
                if (online) forward(exchange, target)
            } finally {
                // Closing without a response also ends the exchange when forward throws, so a
                // failed forward reaches the app as a dropped connection too.
                exchange.close()
            }
        }
        server.start()
        System.setProperty("shop.baseUrl", "http://127.0.0.1:${server.address.port}/api/")
    }

    override fun after() {
        // Later tests that use no Link must again reach the shop server directly.
        System.setProperty("shop.baseUrl", AppRule.server.baseUrl())
        server.stop(0)
    }

    private fun forward(exchange: HttpExchange, target: String) {
        // requestURI keeps the query string, so GET parameters are forwarded unchanged.
        val connection = URL(target + exchange.requestURI).openConnection() as HttpURLConnection
        connection.requestMethod = exchange.requestMethod
        exchange.requestHeaders.getFirst("Content-Type")?.let { connection.setRequestProperty("Content-Type", it) }
        val body = exchange.requestBody.readBytes()
        if (body.isNotEmpty()) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body) }
        }
        val code = connection.responseCode
        // HttpURLConnection throws from inputStream for codes of 400 and up, so the error body is
        // read from errorStream instead.
        var answer = (if (code < 400) connection.inputStream else connection.errorStream).use { it.readBytes() }
        val type = connection.contentType.orEmpty()
        // The op passed to rewrite is the last path segment; for /api/productdetail it is
        // "productdetail".
        if (type.contains("xml")) answer = rewrite(exchange.requestURI.path.substringAfterLast('/'), String(answer)).toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        // The length is taken after rewrite, so it matches the bytes actually sent.
        exchange.sendResponseHeaders(code, answer.size.toLong())
        exchange.responseBody.write(answer)
    }
}
