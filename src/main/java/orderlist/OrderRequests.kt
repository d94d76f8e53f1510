package orderlist

import android.content.Context
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.ReorderDto
import files.FileSaver
import repository.ProfileRepository
import utils.ErrorHandler

/** Puts the order's lines into the customer's open cart, which becomes the stored cart. */
fun ShopClient.reorder(profile: ProfileRepository, orderId: String?): ReorderDto {
    val params = mapOf("id_customer" to profile.customerId, "id_order" to orderId, "id_cart" to profile.cartId)
    return post<ReorderDto>("reorder", ReorderDto::class.java, ErrorHandler.buildRequestBody(params, "reorder"))
        .also { dto -> dto.response?.idCart?.let { profile.cartId = it } }
}

/** Fetches the order's invoice into the document that FileSaver and FileExporter save. */
fun ShopClient.fetchInvoice(context: Context, profile: ProfileRepository, orderId: String) =
    FileSaver.document(context).writeBytes(bytes("invoice", mapOf("id_customer" to profile.customerId, "id_order" to orderId)))
