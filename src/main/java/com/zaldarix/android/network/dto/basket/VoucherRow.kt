/*
 * Maps one voucher_row XML element of a basket response onto a data class through Simple XML field
 * annotations. Every element is kept as raw text, so quantities, values, flags and date_to arrive
 * unparsed and callers must convert them.
 */
package com.zaldarix.android.network.dto.basket

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false skips child elements not listed here. required = false leaves a missing element
 * at its null default. Because every parameter has a default, Kotlin also emits a no-argument
 * constructor.
 */
@Root(name = "voucher_row", strict = false)
data class VoucherRow(
    @field:Element(name = "code", required = false) var code: String? = null,
    @field:Element(name = "name", required = false) var name: String? = null,
    @field:Element(name = "quantity", required = false) var quantity: String? = null,
    @field:Element(name = "value_real", required = false) var valueReal: String? = null,
    @field:Element(name = "value_tax_exc", required = false) var value_tax_exc: String? = null,
    @field:Element(
        name = "value_real_currency_excl",
        required = false
    ) var value_real_currency_excl: String? = null,
    @field:Element(
        name = "value_tax_currency_excl",
        required = false
    ) var value_tax_currency_excl: String? = null,
    @field:Element(
        name = "quantity_for_user",
        required = false
    ) var quantityForUser: String? = null,
    @field:Element(name = "active", required = false) var active: String? = null,
    @field:Element(name = "value", required = false) var value: String? = null,
    @field:Element(name = "minimal", required = false) var minimal: String? = null,
    @field:Element(name = "cumulable", required = false) var cumulable: String? = null,
    @field:Element(name = "date_to", required = false) var dateTo: String? = null,
    @field:Element(name = "highlight", required = false) var highlight: String? = null,
    @field:Element(name = "id_cart_rule", required = false) var idCartRule: String? = null
)
