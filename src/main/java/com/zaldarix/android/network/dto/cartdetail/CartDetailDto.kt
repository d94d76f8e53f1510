/*
 * Maps the root prestashop XML element of a cart-detail reply onto nullable fields; any child
 * element the reply omits stays null.
 */
package com.zaldarix.android.network.dto.cartdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false skips child elements not listed here rather than failing the parse.
 */
@Root(strict = false, name = "prestashop")
data class CartDetailDto @JvmOverloads constructor(

        @field:Element(required = false, name = "is_customer_active")
        var isCustomerActive: String? = null,

        @field:Element(required = false, name = "quantity_warning")
        var quantityWarning: String? = null,

        @field:Element(required = false, name = "address")
        var address: AddressCartDetail? = null,

        @field:Element(required = false, name = "carts")
        var cartsDetail: CartsDetail? = null,

        @field:Element(required = false, name = "response")
        var response: ZaldaRixResponse? = null,
)
