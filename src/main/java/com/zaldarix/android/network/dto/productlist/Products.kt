/*
 * Pairs the allproducts list with its pagination counts inside a products element.
 */
package com.zaldarix.android.network.dto.productlist

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "products", strict = false)
data class Products @JvmOverloads constructor(
    @field:Element(name = "allproducts", required = false)
    var allproducts: AllProducts? = null,

    @field:Element(name = "pagination", required = false)
    var pagination: Pagination? = null
)
