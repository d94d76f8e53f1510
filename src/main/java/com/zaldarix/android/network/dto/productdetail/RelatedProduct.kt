/*
 * Maps one related_product XML element to a mutable object with Simple XML. Each child element is
 * read as optional text into a nullable String, except image_links, which becomes an Images
 * object. Prices, quantities and flags stay raw strings for callers to convert.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "related_product", strict = false)
data class RelatedProduct @JvmOverloads constructor(
    @field:Element(name = "description_short", required = false)
    var descriptionShort: String? = null,
    @field:Element(name = "id", required = false)
    var id: String? = null,
    @field:Element(name = "show_price", required = false)
    var showPrice: String? = null,
    @field:Element(name = "seo_availability", required = false)
    var seoAvailability: String? = null,
    @field:Element(name = "id_product", required = false)
    var idProduct: String? = null,
    @field:Element(name = "quantity", required = false)
    var quantity: String? = null,
    @field:Element(name = "low_stock_threshold", required = false)
    var lowStockThreshold: String? = null,
    @field:Element(name = "low_stock_alert", required = false)
    var lowStockAlert: String? = null,
    @field:Element(name = "price", required = false)
    var price: String? = null,
    @field:Element(name = "available_for_order", required = false)
    var availableForOrder: String? = null,
    @field:Element(name = "name", required = false)
    var name: String? = null,
    @field:Element(name = "orderprice", required = false)
    var orderprice: String? = null,
    @field:Element(name = "id_product_attribute", required = false)
    var idProductAttribute: String? = null,
    @field:Element(name = "has_discount", required = false)
    var hasDiscount: String? = null,
    @field:Element(name = "discount_percentage", required = false)
    var discountPercentage: String? = null,
    @field:Element(name = "image_links", required = false)
    var imageLinks: Images? = null
)
