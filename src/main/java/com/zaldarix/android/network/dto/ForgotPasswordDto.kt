/*
 * Same shape as the discount reply: an optional is_customer_active string and a ZaldaRixResponse,
 * each null when its element is missing.
 */
package com.zaldarix.android.network.dto

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false lets any other elements under prestashop pass without failing the parse.
 */
@Root(name = "prestashop", strict = false)
data class ForgotPasswordDto @JvmOverloads constructor(
        @field:Element(name = "is_customer_active", required = false)
        var isCustomerActive: String? = null,
        @field:Element(name = "response", required = false)
        var response: ZaldaRixResponse? = null
)
