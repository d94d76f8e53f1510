package adapter

import android.os.Bundle
import com.zaldarix.android.home.presentation.model.HomeBrandItem

/** A row of the home list; a tap opens [destination] with [args] (none when 0). */
class HomeItem(
    val viewType: Int,
    val text: String? = null,
    val detail: String? = null,
    val destination: Int = 0,
    val args: Bundle? = null,
    val brands: List<HomeBrandItem> = emptyList()
) {
    companion object {
        const val TITLE = 0
        const val ROW = 1
        const val BRANDS = 2
    }
}
