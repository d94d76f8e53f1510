/*
 * Reads a specific_prices XML element into a mutable data class holding price and reduction fields
 * as nullable strings, left unparsed.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Tags absent from the XML leave their field null.
 */
@Root(name = "specific_prices", strict = false)
data class SpecificPrices @JvmOverloads constructor(
    @field:Element(name = "price", required = false)
    var price: String?=null,
    @field:Element(name = "reduction", required = false)
    var reduction: String?=null,
    @field:Element(name = "reduction_tax", required = false)
    var reductionTax: String?=null,
    @field:Element(name = "reduction_type", required = false)
    var reductionType: String?=null
)
