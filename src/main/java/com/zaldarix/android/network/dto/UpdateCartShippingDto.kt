/*
 * Parses a prestashop reply into an active-customer flag and an optional nested response element.
 */
package com.zaldarix.android.network.dto

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The flag stays a raw string rather than a Boolean, and unknown elements are ignored because
 * strict is false.
 */
@Root(name = "prestashop", strict = false)
data class UpdateCartShippingDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,

    @field:Element(name = "response", required = false)
    var response: ZaldaRixResponse? = null
)
