/*
 * Holds one product entry of cart-detail XML, with each value read from the child element named in
 * its annotation. Every field is a nullable String, including quantities, prices and flags such as
 * active, so callers parse numbers themselves and must handle null when an element is absent.
 */
package com.zaldarix.android.network.dto.cartdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Kotlin property names differ from the snake_case XML names, so renaming a property keeps the
 * mapping but changing an annotation name breaks it; strict = false ignores product children not
 * listed here.
 */
@Root(strict = false, name = "product")
data class ProductDetail(

        @field:Element(required = false, name = "id_product_attribute")
        var idProductAttribute: String? = null,

        @field:Element(required = false, name = "id_product")
        var idProduct: String? = null,

        @field:Element(required = false, name = "cart_quantity")
        var cartQuantity: String? = null,

        @field:Element(required = false, name = "name")
        var name: String? = null,

        @field:Element(required = false, name = "description_short")
        var descriptionShort: String? = null,

        @field:Element(required = false, name = "reference")
        var reference: String? = null,

        @field:Element(required = false, name = "available_now")
        var availableNow: String? = null,

        @field:Element(required = false, name = "price")
        var price: String? = null,

        @field:Element(required = false, name = "active")
        var active: String? = null,

        @field:Element(required = false, name = "total")
        var total: String? = null,

        @field:Element(required = false, name = "image_link")
        var imageLink: String? = null,

        @field:Element(required = false, name = "price_without_reduction")
        var priceWithoutReduction: String? = null,

        @field:Element(required = false, name = "price_with_reduction")
        var priceWithReduction: String? = null,

        @field:Element(required = false, name = "qty_returned")
        var qtyReturned: String? = null,
)
