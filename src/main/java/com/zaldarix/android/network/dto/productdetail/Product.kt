package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The product element of ProductDetailDto: what the detail screen shows and what adding it to the
 * basket sends. Prices, quantity, grade and the new flag stay raw strings; absent parts stay null.
 */
@Root(name = "product", strict = false)
data class Product @JvmOverloads constructor(
    @field:Element(name = "id_product", required = false)
    var idProduct: String? = null,
    @field:Element(name = "id_product_attribute", required = false)
    var idProductAttribute: String? = null,
    @field:Element(name = "name", required = false)
    var name: String? = null,
    @field:Element(name = "description_short", required = false)
    var descriptionShort: String? = null,
    @field:Element(name = "description", required = false)
    var description: String? = null,
    @field:Element(name = "price", required = false)
    var price: String? = null,
    @field:Element(name = "old_price", required = false)
    var oldPrice: String? = null,
    @field:Element(name = "reduction_amount", required = false)
    var reductionAmount: String? = null,
    @field:Element(name = "quantity", required = false)
    var quantity: String? = null,
    @field:Element(name = "available_now", required = false)
    var availableNow: String? = null,
    @field:Element(name = "new", required = false)
    var isNew: String? = null,
    @field:Element(name = "grade", required = false)
    var grade: String? = null,
    @field:Element(name = "image_links", required = false)
    var imageLinks: ImageLinks? = null,
    @field:Element(name = "attributes", required = false)
    var attributes: Attributes? = null,
    @field:Element(name = "reviews", required = false)
    var reviews: Reviews? = null
)
