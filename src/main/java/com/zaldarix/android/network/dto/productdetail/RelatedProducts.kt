/*
 * Gathers related_product elements into one list; inline = true reads them without any wrapper
 * element, and an absent list stays null.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "related_products", strict = false)
data class RelatedProducts(
    @field:ElementList(name = "related_products", required = false, inline = true)
    var relatedProducts: List<RelatedProduct>? = null
)
