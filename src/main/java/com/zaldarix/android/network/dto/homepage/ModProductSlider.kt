/*
 * Describes one homepage product slider: its title, its link_rewrite value and the product lists
 * nested inside it.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * mod_product_list elements are collected inline, so a single slider can hold several lists, each
 * with its own products.
 */
@Root(name = "mod_product_slider", strict = false)
data class ModProductSlider @JvmOverloads constructor(
    @field: Element(name = "title", required = false)
    var title: String? = null,
    @field: Element(name = "link_rewrite", required = false)
    var linkRewrite: String? = null,
    @field: ElementList(name = "mod_product_list", inline = true)
    var modProductList: List<ModProductList>? = null

)
