package utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zaldarix.android.R
import deeplink.DeepLinkRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ui.UiMessages
import java.io.IOException
import java.net.URLEncoder

/**
 * Shows failures to the user and builds the shop service's requests. The texts of [getMessage] come
 * from the Context that Koin holds (androidContext).
 */
object ErrorHandler : KoinComponent {

    @JvmStatic
    fun handle(error: Throwable, context: Context) = showError(message(error, context), context)

    fun handleError(error: Throwable, context: Context) = handle(error, context)

    fun show(error: Throwable, context: Context) = handle(error, context)

    fun showError(error: Throwable, context: Context) = handle(error, context)

    fun showError(message: String, context: Context) {
        if (context is Activity) UiMessages.show(context, message, R.drawable.ic_warning)
        else Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun getMessage(error: Throwable): String = message(error, get())

    private fun message(error: Throwable, context: Context): String = when {
        error is IOException -> context.getString(R.string.no_connection).also { showErrorScreen() }
        else -> error.message ?: context.getString(R.string.unknown_error)
    }

    /** A request that failed for want of a connection opens the error screen, whose Reconnect comes back. */
    private fun showErrorScreen() {
        Handler(Looper.getMainLooper()).post { runCatching { DeepLinkRouter.navigator.navigate("shopapp://app/error") } }
    }

    /** GET url of the cart operation; [extra] is appended to the query as given. */
    fun buildCartUrl(
        baseUrl: String, customerId: String?, cartId: String?, productId: String?, quantity: String,
        productAttributeId: String?, action: String, extra: String
    ): String = baseUrl + "updatecart?" + mapOf(
        "id_customer" to customerId, "id_cart" to cartId, "id_product" to productId, "qty" to quantity,
        "id_product_attribute" to productAttributeId, "op" to action
    ).entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value.orEmpty(), "UTF-8") } + extra

    /** `<prestashop><action><key>value</key>…</action></prestashop>`; a null value is sent empty. */
    @JvmStatic
    fun buildRequestBody(params: Map<String, String?>, action: String): String =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop><$action>" +
            params.entries.joinToString("") { "<${it.key}>${escape(it.value.orEmpty())}</${it.key}>" } +
            "</$action></prestashop>"

    fun basketBody(
        userId: String?, token: String?, language: String?, productId: String?, quantity: String,
        unit: String?, direction: String
    ): String = buildRequestBody(
        mapOf(
            "id_customer" to userId, "token" to token, "id_lang" to language, "id_product" to productId,
            "qty" to quantity, "id_product_attribute" to unit, "op" to direction
        ), "updatecart"
    )

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
