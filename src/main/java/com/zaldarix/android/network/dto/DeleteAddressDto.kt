package com.zaldarix.android.network.dto

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Same prestashop envelope as other DTOs. Here response reuses ZaldaRixResponse from the cartdetail
 * package.
 */
@Root(name = "prestashop", strict = false)
data class DeleteAddressDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive : String?= null,
    @field:Element(name = "response", required = false)
    var response: ZaldaRixResponse? = null
)
