/*
 * Parses a prestashop response root into customer activity, status and message strings, plus the
 * nested payment_methods block exposed as response. Every element is optional.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class PaymentMethodsDto(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,
    @field:Element(name = "status", required = false)
    var status: String? = null,
    @field:Element(name = "payment_methods", required = false)
    var response: PaymentMethods? = null,
    @field:Element(name = "message", required = false)
    var message: String? = null
)
