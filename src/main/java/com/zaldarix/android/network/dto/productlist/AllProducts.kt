/*
 * Holds the product entries parsed from an allproducts XML element.
 */
package com.zaldarix.android.network.dto.productlist

import com.zaldarix.android.network.dto.homepage.Product
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "allproducts", strict = false)
data class AllProducts(
    @field:ElementList(name = "product", inline = true, required = false)
    var product: List<Product>? = null
)
