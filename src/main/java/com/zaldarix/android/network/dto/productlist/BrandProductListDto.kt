/*
 * Parses a prestashop XML root holding only a products element; other child elements are ignored.
 */
package com.zaldarix.android.network.dto.productlist

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class BrandProductListDto(
    @field:Element(name = "products", required = false)
    var products: Products? = null
)
