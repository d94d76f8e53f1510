/*
 * Holds the products that belong to one mod_product_list element.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * inline = true reads mod_product children directly, with no wrapping list element.
 */
@Root(name = "mod_product_list", strict =  false)
data class ModProductList(
    @field:ElementList(name = "mod_product", inline = true)
    var modProductSlider: List<ModProduct>? = null
)
