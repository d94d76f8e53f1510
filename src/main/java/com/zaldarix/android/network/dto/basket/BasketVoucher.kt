/*
 * Holds one voucher's totals as the server sends them: a real and a tax-excluded value, each in a
 * plain and a with_currency variant.
 */
package com.zaldarix.android.network.dto.basket

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Field names copy the XML element names, and none of the values is converted to a number here.
 */
@Root(name = "voucher", strict = false)
data class BasketVoucher @JvmOverloads constructor(
    @field:Element(name = "total_value_real", required = false)
    var total_value_real: String? = null,
    @field:Element(name = "total_value_tax_exc", required = false)
    var total_value_tax_exc: String? = null,
    @field:Element(name = "total_value_real_with_currency", required = false)
    var total_value_real_with_currency: String? = null,
    @field:Element(name = "total_value_tax_exc_with_currency", required = false)
    var total_value_tax_exc_with_currency: String? = null,
)
