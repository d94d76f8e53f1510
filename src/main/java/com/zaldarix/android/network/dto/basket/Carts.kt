/*
 * Maps the carts element to status, product and message text plus a list of Cart entries.
 */
package com.zaldarix.android.network.dto.basket

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The list is inline, so each cart child sits directly under carts with no wrapper element.
 */
@Root(name = "carts", strict = false)
data class Carts @JvmOverloads constructor(
    @field:Element(name = "status", required = false)
    var status: String? = null,
    @field:Element(name = "product", required = false)
    var product: String?  =null,
    @field:Element(name = "message", required = false)
    var message: String?  =null,

    @field:ElementList(inline = true, name = "cart", required = false)
    var carts: List<Cart>?  = null
)
