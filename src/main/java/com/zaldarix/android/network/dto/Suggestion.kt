/*
 * Maps one suggestion XML element into a mutable data class whose seven fields are all optional
 * strings, so any child element may be missing.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "suggestion", strict = false)
data class Suggestion @JvmOverloads constructor(
    @field:Element(name = "id_product", required = false)
    var idProduct: String? = null,

    @field:Element(name = "name", required = false)
    var name: String? = null,

    @field:Element(name = "product_rewrite", required = false)
    var productRewrite: String? = null,

    @field:Element(name = "product_link", required = false)
    var productLink: String? = null,

    @field:Element(name = "category_name", required = false)
    var categoryName: String? = null,

    @field:Element(name = "category_rewrite", required = false)
    var categoryRewrite: String? = null,

    @field:Element(name = "position", required = false)
    var position: String? = null


)
