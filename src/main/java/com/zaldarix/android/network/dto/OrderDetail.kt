package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The order element of OrderDetailDto: only what the order detail screen shows. Amounts stay the
 * raw strings of the answer; current_state_color must be #RRGGBB or #AARRGGBB.
 */
@Root(name = "order", strict = false)
data class OrderDetail @JvmOverloads constructor(
    @field:Element(name = "reference", required = false)
    var reference: String? = null,
    @field:Element(name = "date_add", required = false)
    var date_add: String? = null,
    @field:Element(name = "payment", required = false)
    var payment: String? = null,
    @field:Element(name = "current_state_name", required = false)
    var current_state_name: String? = null,
    @field:Element(name = "current_state_color", required = false)
    var current_state_color: String? = null,
    @field:Element(name = "carrier_name", required = false)
    var carrier_name: String? = null,
    @field:Element(name = "total_shipping", required = false)
    var total_shipping: String? = null,
    @field:Element(name = "total_products_wt", required = false)
    var total_products_wt: String? = null,
    @field:Element(name = "total_paid_tax_excl", required = false)
    var total_paid_tax_excl: String? = null,
    @field:Element(name = "total_discounts", required = false)
    var total_discounts: String? = null,
    @field:Element(name = "total_paid", required = false)
    var total_paid: String? = null,
    @field:Element(name = "messages", required = false)
    var messages: Messages? = null,
    @field:Element(name = "associations", required = false)
    var associations: Associations? = null
)
