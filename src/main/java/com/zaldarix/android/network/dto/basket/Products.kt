/*
 * Collects every "product" element directly under the "products" root, with no wrapper, into
 * product. It stays null when none appear.
 */
package com.zaldarix.android.network.dto.basket

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "products", strict = false)
data class Products @JvmOverloads constructor(
    @field:ElementList(inline = true, name = "product", required = false)
    var product: List<ProductBasket>? = null
)
