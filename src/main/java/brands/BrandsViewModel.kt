/*
 * Builds the home page list from one home request. reload fetches the page on IO, turns the reply
 * into HomeItem rows posted to homeItems, and reports the request through state. The screen reads
 * and sets openSplash and loadState; this class writes loadState only after a failed request.
 */
package brands

import adapter.HomeItem
import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.R
import com.zaldarix.android.home.presentation.model.HomeBrandItem
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.homepage.HomeDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.ProfileRepository
import resource.Failure
import resource.Resource
import util.launchRequest
import java.util.UUID

/** The home page, kept in the nav_graph store: loaded once (loadState 5 → reload, set again by a failed load), the splash shown once. */
class BrandsViewModel(
    private val client: ShopClient,
    private val profile: ProfileRepository,
    private val resources: Resources
) : ViewModel() {

    @JvmField
    var openSplash = true

    @JvmField
    var loadState = 5

    /**
     * Private mutable source behind homeItems. postValue is used because the items are built on
     * the IO thread.
     */
    private val items = MutableLiveData<List<HomeItem>>()

    /** The home items. */
    @JvmField
    val homeItems: LiveData<List<HomeItem>> = items

    /** The home request (HomeLaunchBlock). */
    val state = MutableSharedFlow<Resource<*>>(replay = 1)

    fun reload() {
        // When the job ends, invokeOnCompletion looks at the last replayed value; if it is a
        // Failure, loadState is set back to 5.
        launchRequest(state, viewModelScope, Dispatchers.IO) {
            val home = client.get<HomeDto>("home", HomeDto::class.java, mapOf("id_customer" to profile.customerId, "id_lang" to profile.language()))
            // Posted inside the request block, so an exception while building the items fails the
            // request and posts nothing.
            items.postValue(homeItems(home))
            home
        }.invokeOnCompletion { if (state.replayCache.lastOrNull() is Failure) loadState = 5 }
    }

    /**
     * Sections are added in a fixed order: categories, brands, product sliders, then product
     * blocks. An empty category or brand list adds no title.
     */
    private fun homeItems(home: HomeDto): List<HomeItem> {
        val list = mutableListOf<HomeItem>()
        val categories = home.menuCategory?.caterories.orEmpty()
        if (categories.isNotEmpty()) list += HomeItem(HomeItem.TITLE, resources.getString(R.string.home_categories))
        for (c in categories) {
            list += HomeItem(HomeItem.ROW, c.name, destination = R.id.sub_category_fragment,
                args = bundleOf("firstParameter" to c.idCategory, "secondParameter" to c.name))
        }
        // Each brand gets a fresh random UUID on every reload, and a missing imgIcon becomes an
        // empty string.
        val brands = home.brands?.brand.orEmpty().map {
            HomeBrandItem(it.idManufacturer, it.name, it.active, it.description, it.shortDescription, it.nbProducts,
                it.linkRewrite, it.imgIcon.orEmpty(), HomeItem.BRANDS, UUID.randomUUID().toString())
        }
        if (brands.isNotEmpty()) {
            // The brands title passes every brand as an array to the brands screen, while the grid
            // row below shows at most six.
            list += HomeItem(HomeItem.TITLE, resources.getString(R.string.home_brands), resources.getString(R.string.home_show_all),
                R.id.brands_fragment, bundleOf("brands" to brands.toTypedArray()))
            list += HomeItem(HomeItem.BRANDS, brands = brands)
        }
        // A slider's title is added even when the slider has no products.
        for (slider in home.modProductSliders?.modProductSlider.orEmpty()) {
            list += HomeItem(HomeItem.TITLE, slider.title)
            // The slider's product lists are flattened into one run of ROW items under the title.
            for (p in slider.modProductList.orEmpty().flatMap { it.modProductSlider.orEmpty() }) list += product(p.idProduct, p.name, p.price)
        }
        for (block in home.productBlock?.block.orEmpty()) {
            list += HomeItem(HomeItem.TITLE, block.title, resources.getString(R.string.home_show_all),
                R.id.product_list_fragment, bundleOf("categoryId" to block.idProductBlock))
            // Each block's title opens the product list with the block id as categoryId, followed
            // by its flattened products.
            for (p in block.modProductList.orEmpty().flatMap { it.modProductSlider.orEmpty() }) list += product(p.idProduct, p.name, p.price)
        }
        return list
    }

    /**
     * A product row shows the price as its detail and opens the product screen with product_id.
     */
    private fun product(id: String?, name: String?, price: String?) =
        HomeItem(HomeItem.ROW, name, price, R.id.product_detail_fragment, bundleOf("product_id" to id))
}
