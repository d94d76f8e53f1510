/*
 * Maps one home page block: a title, an id and its inline products entries.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The products list omits required = false, so Simple treats it as mandatory.
 */
@Root(name = "block", strict = false)
data class Block @JvmOverloads constructor(
    @field:Element(name = "title" , required = false)
    var title: String? = null,

    @field:Element(name = "id_product_block" , required = false)
    var idProductBlock: String? = null,

    @field:ElementList(name = "products" , inline = true)
    var modProductList: List<Products>? = null,
)
