package productlist

import android.os.Bundle
import androidx.navigation.NavArgs

/** The product list's filter: one of category, brand, supplier, tag or a search query. */
data class ProductListArgs(
    val supplierId: String?,
    val categoryId: String?,
    val brandId: String?,
    val tagId: String?,
    val brandName: String?,
    val query: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ProductListArgs(
            bundle.getString("supplierId"), bundle.getString("categoryId"), bundle.getString("brandId"),
            bundle.getString("tagId"), bundle.getString("brandName"), bundle.getString("query")
        )
    }
}
