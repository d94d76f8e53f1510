/*
 * Wraps a prestashop-rooted reply that carries a customer-active flag as raw text and a nested
 * response element.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Both fields are optional, so absent elements stay null rather than failing the parse.
 */
@Root(name = "prestashop", strict = false)
data class CarrierDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive : String? = null,
    @field:Element(name = "response", required = false)
    var response: CarrierDtoResponse? = null
)
