/*
 * Collects the payment entries of a payment_methods element. Because the list is inline, the
 * entries sit directly inside it with no wrapper element.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "payment_methods", strict = false)
data class PaymentMethods(
    @field:ElementList(name = "payment", inline = true, required = false)
    var payment: List<Payment>? = null
)
