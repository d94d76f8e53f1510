/*
 * Holds the nested response element of an add-to-cart reply, keeping status, message, ids and
 * product count as raw strings.
 */
package com.zaldarix.android.network.dto.addtocart

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Because strict is false, unknown elements are skipped, and because each field has required =
 * false, missing ones stay null.
 */
@Root(name = "response", strict = false)
data class AddToCartResponse @JvmOverloads constructor (
    @field:Element(name = "status", required = false)
    var status: String? = null,
    @field:Element(name = "message", required = false)
    var message: String? = null,
    @field:Element(name = "id_cart", required = false)
    var idCart: String? = null,
    @field:Element(name = "id_guest", required = false)
    var idGuest: String? = null,
    @field:Element(name = "nbProducts", required = false)
    var nbProducts: String? = null,
)
