/*
 * Wraps the carts element; its repeated cart children are read straight into one list, with no
 * extra wrapping element.
 */
package com.zaldarix.android.network.dto.cartdetail

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(strict = false, name = "carts")
data class CartsDetail(
        @field:ElementList(required = false, name = "cart",inline = true)
        var cart: List<CartDetail>? = null
)
