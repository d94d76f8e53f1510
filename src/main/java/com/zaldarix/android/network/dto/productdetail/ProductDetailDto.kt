/*
 * Maps a prestashop XML root from a product detail reply: customer status, product link, quantity
 * warning, the product, related products and a response element. Every element is optional, so any
 * absent one stays null.
 */
package com.zaldarix.android.network.dto.productdetail

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Because every parameter has a default, a no-argument constructor exists for the XML parser to
 * instantiate this class.
 */
@Root(name = "prestashop", strict = false)
data class ProductDetailDto @JvmOverloads constructor(

    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,

    @field:Element(name = "product_link", required = false)
    var productLink: String? = null,

    @field:Element(name = "quantity_warning", required = false)
    var quantityWarning: String? = null,

    @field:Element(name = "product", required = false)
    var product: Product? = null,

    @field:Element(name = "related_products", required = false)
    var relatedProducts: RelatedProducts? = null,

    @field:Element(name = "response", required = false)
    var response: ZaldaRixResponse? = null
)
