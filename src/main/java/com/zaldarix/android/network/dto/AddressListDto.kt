/*
 * Maps the prestashop root of an address list response: the addresses container, a customer active
 * flag kept as raw text, and a response element, each left null when absent.
 */
package com.zaldarix.android.network.dto

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class AddressListDto @JvmOverloads constructor(

    @field:Element(name = "addresses", required = false)
    var addresses: Addresses? = null,

    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,

    @field:Element(name = "response", required = false)
    var response : ZaldaRixResponse? = null

)
