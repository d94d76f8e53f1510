package com.zaldarix.android.network

import com.google.gson.Gson
import com.zaldarix.android.network.dto.BaseError
import com.zaldarix.android.network.dto.PrestashopError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.simpleframework.xml.core.Persister
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.Properties

/** A failed answer of the shop's service, with the service's message. */
class ShopException(message: String, val httpCode: Int) : Exception(message)

/**
 * Blocking client of the shop's web service: `{baseUrl}{op}`, reads by GET with query parameters,
 * writes by POST with an XML body; XML answers are read with Simple XML (non-strict), JSON
 * answers with Gson. Called from the request launchers on a background dispatcher.
 */
class ShopClient(val baseUrl: String = configuredBaseUrl()) {
    private val http = OkHttpClient()
    private val persister = Persister()
    private val gson = Gson()

    fun url(op: String, params: Map<String, String?> = emptyMap()): String =
        baseUrl + op + params.entries.filter { it.value != null }
            .joinToString("&", prefix = if (params.isEmpty()) "" else "?") {
                it.key + "=" + URLEncoder.encode(it.value, "UTF-8")
            }

    fun <T> get(op: String, type: Type, params: Map<String, String?> = emptyMap()): T =
        read(Request.Builder().url(url(op, params)).build(), type)

    /** Posts [body] (an XML document such as `ErrorHandler.buildRequestBody` makes) to [op]. */
    fun <T> post(op: String, type: Type, body: String, params: Map<String, String?> = emptyMap()): T =
        read(Request.Builder().url(url(op, params)).post(body.toRequestBody(XML)).build(), type)

    /** Posts [body] as raw bytes (an image for `uploadfile`) to [op]. */
    fun <T> post(op: String, type: Type, body: ByteArray, params: Map<String, String?> = emptyMap()): T =
        read(Request.Builder().url(url(op, params)).post(body.toRequestBody(BYTES)).build(), type)

    fun bytes(op: String, params: Map<String, String?>): ByteArray =
        http.newCall(Request.Builder().url(url(op, params)).build()).execute().use { check(it).body!!.bytes() }

    @Suppress("UNCHECKED_CAST")
    private fun <T> read(request: Request, type: Type): T =
        http.newCall(request).execute().use { response ->
            val text = check(response).body!!.string()
            if (response.header("Content-Type").orEmpty().contains("json")) gson.fromJson<T>(text, type)
            else persister.read(type as Class<T>, text, false)
        }

    private fun check(response: Response): Response {
        if (response.isSuccessful) return response
        val text = response.body?.string().orEmpty()
        val message = runCatching { persister.read(BaseError::class.java, text, false).errors?.error?.firstOrNull()?.message }.getOrNull()
            ?: runCatching { persister.read(PrestashopError::class.java, text, false).message }.getOrNull()
            ?: "HTTP ${response.code}"
        throw ShopException(message, response.code)
    }

    companion object {
        private val XML = "application/xml; charset=utf-8".toMediaType()
        private val BYTES = "application/octet-stream".toMediaType()

        /** The system property `shop.baseUrl`, else the value in shop.properties. */
        fun configuredBaseUrl(): String = System.getProperty("shop.baseUrl")
            ?: Properties().apply { ShopClient::class.java.getResourceAsStream("/shop.properties")!!.use { load(it) } }
                .getProperty("shop.baseUrl")
    }
}
