/*
 * Sits at the root of the homepage hierarchy: sliders hold slider elements, which hold product
 * lists, which hold products.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With strict = false, unknown child elements are ignored.
 */
@Root(name = "mod_product_sliders", strict = false)
data class ModProductSliders(
    @field:ElementList(name = "mod_product_slider", inline = true)
    var modProductSlider: List<ModProductSlider>? = null
)
