/*
 * Holds a search response whose prestashop root carries one optional products element.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class SearchProductDto(
    @field:Element(name = "products", required = false)
    var products: Products? = null
)
