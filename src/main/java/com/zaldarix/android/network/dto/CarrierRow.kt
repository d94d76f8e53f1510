/*
 * Describes one carrier_row entry with its logo, delay, name, tracking URL, id, message, selection
 * text and shipping price, all kept as strings.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * isSelected has no XML annotation, so parsing leaves it at false. Nothing in this class derives
 * it from the selected string.
 */
@Root(name = "carrier_row", strict = false)
data class CarrierRow @JvmOverloads constructor(
    @field:Element(name = "logo", required = false)
    var logo: String? = null,
    @field:Element(name = "delay", required = false)
    var delay: String? = null,
    @field:Element(name = "name", required = false)
    var name: String? = null,
    @field:Element(name = "tracking_url", required = false)
    var trackingUrl: String? = null,
    @field:Element(name = "id_carrier", required = false)
    var id_carrier: String? = null,
    @field:Element(name = "display_message", required = false)
    var display_message : String? = null,
    @field:Element(name = "selected", required = false)
    var selected : String?= null,
    @field:Element(name = "shipping_price", required = false)
    var shippingPrice : String?= null,

    var isSelected : Boolean = false
)
