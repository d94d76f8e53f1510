/*
 * Holds the fields of an order response read from XML, all optional strings that default to null.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "response", strict = false)
data class Order @JvmOverloads constructor(
    @field:Element(name = "id_order", required = false)
    var idOrder: String? = null,
    @field:Element(name = "reference", required = false)
    var reference: String? = null,
    @field:Element(name = "order_message", required = false)
    var orderMessage: String? = null,
    @field:Element(name = "confirm_message", required = false)
    var confirmMessage: String? = null,
    @field:Element(name = "next_id_cart", required = false)
    var nextIdCart: String? = null
)
