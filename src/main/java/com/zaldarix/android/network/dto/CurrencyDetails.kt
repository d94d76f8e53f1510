/*
 * Holds one currency_details XML element as seven raw string properties; the conversion rate and
 * numeric code stay unparsed text, and a missing element leaves its property null.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false lets child elements not declared here pass without failing the parse.
 */
@Root(name = "currency_details", strict = false)
data class CurrencyDetails @JvmOverloads constructor(
    @field:Element(name = "name", required = false)
    var name:String? = null,
    @field:Element(name = "iso_code", required = false)
    var isoCode:String? = null,
    @field:Element(name = "iso_code_num", required = false)
    var isoCodeNum:String? = null,
    @field:Element(name = "sign", required = false)
    var sign:String? = null,
    @field:Element(name = "conversion_rate", required = false)
    var conversionRate:String? = null,
    @field:Element(name = "prefix", required = false)
    var prefix:String? = null,
    @field:Element(name = "suffix", required = false)
    var suffix:String? = null
)
