/*
 * Holds one voucher entry read from XML by Simple XML. Every element is kept as raw nullable text,
 * so callers must convert values such as value, minimal or date_to themselves.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * A missing element leaves its field null, and the non-strict root skips unknown elements.
 * viewType has no annotation, so it is not bound from XML and stays -1 unless code sets it.
 */
@Root(name = "voucher", strict = false)
data class Voucher(
    @field:Element(name = "code", required = false)
    var code: String? = null,

    @field:Element(name = "name", required = false)
    var name: String? = null,

    @field:Element(name = "quantity_for_user", required = false)
    var quantityForUser: String? = null,

    @field:Element(name = "active", required = false)
    var active: String? = null,

    @field:Element(name = "value", required = false)
    var value: String? = null,

    @field:Element(name = "minimal", required = false)
    var minimal: String? = null,

    @field:Element(name = "cumulable", required = false)
    var cumulable: String? = null,

    @field:Element(name = "date_to", required = false)
    var dateTo: String? = null,

    @field:Element(name = "highlight", required = false)
    var highlight: String? = null,

    @field:Element(name = "id_cart_rule", required = false)
    var idCartRule: String? = null,

    var viewType: Int = -1
)
