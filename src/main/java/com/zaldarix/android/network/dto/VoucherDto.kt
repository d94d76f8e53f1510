/*
 * Top-level XML envelope that keeps the customer-active flag as text and passes the nested
 * response element to VoucherResponse.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class VoucherDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,

    @field:Element(name = "response", required = false)
    var response: VoucherResponse? = null
)
