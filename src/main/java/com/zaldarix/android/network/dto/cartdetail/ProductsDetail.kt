/*
 * Collects the repeated product elements under a products element into one list of ProductDetail
 * entries, left null when none appear.
 */
package com.zaldarix.android.network.dto.cartdetail

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(strict = false, name = "products")
data class ProductsDetail(
        @field:ElementList(required = false, name = "product",inline = true)
        var product: List<ProductDetail>? = null
)
