package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The response element is parsed as LoginResponse, not ZaldaRixResponse. Both fields stay null when
 * absent.
 */
@Root(name = "prestashop", strict = false)
data class LoginDto @JvmOverloads constructor(
        @field:Element(name = "is_customer_active", required = false)
        var isCustomerActive: String? = null,
        @field:Element(name = "response", required = false)
        var response: LoginResponse? = null
)
