/*
 * Maps a basket reply rooted at prestashop, nesting carts as Carts and response as
 * ZaldaRixResponse, while the two text flags stay raw strings.
 */
package com.zaldarix.android.network.dto.basket

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * All parameters default to null, so Kotlin also emits a no-argument constructor.
 */
@Root(name = "prestashop", strict = false)
data class BasketDto(
    @field:Element(name = "quantity_warning", required = false)
    var quantityWarning : String? = null,
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive : String? = null,
    @field:Element(name = "carts", required = false)
    var carts: Carts? = null,
    @field:Element(name = "response", required = false)
    var response: ZaldaRixResponse? = null,

)
