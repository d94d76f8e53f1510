/*
 * Collects the product entries that sit inline, with no wrapper, directly under a products
 * element.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "products",strict = false)
 data class Products(
    @field:ElementList(name = "product",inline = true)
    var modProductSlider : List<Product>?=null
)
