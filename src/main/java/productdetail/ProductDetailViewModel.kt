/*
 * Loads one product with the session's customer and cart ids and turns its attribute sets into
 * selectable groups. It also tracks a quantity and posts the add-to-cart request. Screen state
 * goes out through LiveData (load state, button loading, tint, quantity text), while add-to-cart
 * outcomes go through a shared flow as Loading, then Success or Failure. load runs from init and
 * again on retry, and it replaces detail and groups only after a successful fetch. The values
 * selected in groups decide which combination's id_product_attribute is sent, and the cart answer
 * is passed to keepCart with the session.
 */
package productdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.addtocart.AddToCartDto
import com.zaldarix.android.network.dto.productdetail.AttributePresentation
import com.zaldarix.android.network.dto.productdetail.AttributeProductPresentationModel
import com.zaldarix.android.network.dto.productdetail.Combination
import com.zaldarix.android.network.dto.productdetail.ProductDetailDto
import com.zaldarix.android.uikit.LoadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import product.keepCart
import repository.ProfileRepository
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import utils.ErrorHandler

/**
 * message is only set together with ERROR and carries the text from ErrorHandler.
 */
data class ProductState(val loadState: LoadState, val message: String? = null)

/** A product from the service, the quantity chosen (at least [MINIMUM]) and adding it to the cart. */
class ProductDetailViewModel(
    val productId: String,
    private val client: ShopClient,
    private val session: ProfileRepository
) : ViewModel() {

    /**
     * Null until the first successful load; a failed retry leaves the earlier product in place.
     */
    var detail: ProductDetailDto? = null
        private set
    /**
     * Empty when nothing is loaded or the product has no link.
     */
    val shareText: String get() = detail?.productLink.orEmpty()
    /** The product's attribute groups (size, colour), one value of each selected: the default combination's first. */
    var groups: List<AttributeProductPresentationModel> = emptyList()
        private set
    private val state = MutableLiveData(ProductState(LoadState.LOADING))
    val loadState: LiveData<ProductState> = state
    private val loading = MutableLiveData(false)
    val buttonLoading: LiveData<Boolean> = loading
    /**
     * 0 while the quantity is at MINIMUM and 1 above it; the fragment receives it through
     * applyButtonTint.
     */
    private val tint = MutableLiveData(0)
    val buttonTint: LiveData<Int> = tint
    /**
     * The quantity as text, starting at "1".
     */
    private val quantity = MutableLiveData(MINIMUM.toString())
    val buttonText: LiveData<String> = quantity
    /**
     * extraBufferCapacity 1 lets tryEmit(Loading) succeed without suspending; with no subscriber
     * the event is dropped.
     */
    private val events = MutableSharedFlow<Resource<AddToCartDto>>(extraBufferCapacity = 1)
    val addToCartEvents: Flow<Resource<AddToCartDto>> = events
    /**
     * The quantity as an Int; this is what goes out as qty.
     */
    private var count = MINIMUM

    init {
        load()
    }

    /** Asks the service for the product; the view asks again after a failed load. */
    fun load() {
        // Set synchronously so the screen shows the loader before the coroutine starts.
        state.value = ProductState(LoadState.LOADING)
        viewModelScope.launch {
            // The try's value becomes the new state: NOTHING on success, or ERROR with a message
            // on any other exception.
            state.value = try {
                detail = withContext(Dispatchers.IO) {
                    client.get<ProductDetailDto>("productdetail", ProductDetailDto::class.java,
                        mapOf("id_product" to productId, "id_customer" to session.customerId(), "id_cart" to session.cartId()))
                }
                // Groups are rebuilt only after detail is set, because attributeGroups reads
                // detail.
                groups = attributeGroups()
                ProductState(LoadState.NOTHING)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation, when the view model is cleared, is not shown as a
                // load error.
                throw e
            } catch (e: Exception) {
                ProductState(LoadState.ERROR, ErrorHandler.getMessage(e))
            }
        }
    }

    /**
     * Flattens every combination list of the product into one list; the result is empty when any
     * level is null.
     */
    private fun combinations(): List<Combination> =
        detail?.product?.attributes?.combinations.orEmpty().flatMap { it.combination.orEmpty() }

    private fun attributeGroups(): List<AttributeProductPresentationModel> {
        val product = detail?.product
        // Finds the combination whose idProductAttribute equals the product's own and splits its
        // idAttributes on commas, e.g. "12,34" gives [12, 34]. That way the default combination's
        // values start out selected.
        val chosen = combinations().firstOrNull { it.idProductAttribute == product?.idProductAttribute }?.idAttributes.orEmpty().split(",")
        // Every attribute set contributes its name-value groups; each group, in order, becomes one
        // presentation model.
        return product?.attributes?.attributeSet.orEmpty().flatMap { it.attributeNameValue.orEmpty() }.map { group ->
            val color = group.isColorGroup == "1"
            AttributeProductPresentationModel(group.attributeGroup.orEmpty(), group.idAttributeGroup.orEmpty(), group.isColorGroup,
                group.attribute?.values.orEmpty().map {
                    // Colour values carry their colour string as value (parsed by
                    // AttributeAdapter) and COLOR as viewType; other values carry their name and
                    // 0.
                    AttributePresentation(it.idAttribute.orEmpty(), group.isColorGroup.orEmpty(), it.name.orEmpty(),
                        (if (color) it.color else it.name).orEmpty(), it.idAttribute in chosen, group.idAttributeGroup.orEmpty(),
                        if (color) COLOR else 0)
                }.toMutableList())
        }
    }

    /** [value] becomes the one selected value of its group. */
    fun select(value: AttributePresentation) =
        groups.first { it.id == value.groupId }.attribute?.forEach { it.isSelected = it.id == value.id }

    /** The combination of the selected values; none when no combination has them all (then the product's own id_product_attribute goes, as before). */
    private fun combination(): Combination? {
        // One selected id for each group that has a selection, kept as a set so order does not
        // matter; e.g. size 12 and colour 34 give {12, 34}.
        val selected = groups.mapNotNull { group -> group.attribute?.firstOrNull { it.isSelected }?.id }.toSet()
        // Compares sets against each combination's comma-split ids, so "34,12" matches {12, 34};
        // the first match wins.
        return combinations().firstOrNull { it.idAttributes.orEmpty().split(",").toSet() == selected }
    }

    /**
     * No upper bound is applied here.
     */
    fun increase() = setCount(count + 1)

    /** At the minimum the quantity stays. */
    fun decrease() = setCount(maxOf(MINIMUM, count - 1))

    /**
     * Keeps count, the quantity text and the tint in step; every quantity change goes through
     * here.
     */
    private fun setCount(value: Int) {
        count = value
        quantity.value = value.toString()
        // e.g. decreasing from 2 sets 1 and tint 0, while increasing to 2 sets tint 1.
        tint.value = if (value == MINIMUM) 0 else 1
    }

    fun addToBasket() {
        // The button shows loading and collectors get Loading before the request is built.
        loading.value = true
        events.tryEmit(Loading)
        viewModelScope.launch {
            // The selection and count are read when the coroutine runs, so the values at tap time
            // are sent.
            val body = ErrorHandler.buildRequestBody(mapOf(
                "id_customer" to session.customerId(), "id_cart" to session.cartId(), "id_product" to productId,
                "id_product_attribute" to (combination()?.idProductAttribute ?: detail?.product?.idProductAttribute), "qty" to count.toString(), "op" to "up"
            ), "updatecart")
            val result = try {
                // The post runs on the IO dispatcher; any exception other than cancellation
                // becomes Failure.
                val answer = withContext(Dispatchers.IO) { client.post<AddToCartDto>("updatecart", AddToCartDto::class.java, body) }
                // keepCart gets the session along with the answer before Success is emitted.
                answer.keepCart(session)
                Success(answer)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            // Loading is cleared before the outcome is emitted, on success and failure alike.
            loading.value = false
            // emit suspends until there is buffer room, unlike the tryEmit above.
            events.emit(result)
        }
    }

    companion object {
        /**
         * Lowest quantity, also the starting count and the point where the tint turns 0.
         */
        const val MINIMUM = 1
        /** viewType of a colour group's value, shown as its colour (any other value: 0, shown as its name). */
        const val COLOR = 1
    }
}
