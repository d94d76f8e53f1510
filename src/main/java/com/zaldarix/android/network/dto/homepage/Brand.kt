/*
 * Maps one brand element of the homepage XML onto nullable string fields that Simple XML sets
 * after building the object through the no-argument constructor.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Non-strict parsing skips unknown child elements, and every element is optional, so an absent one
 * keeps its default: an empty string for imgIcon, null otherwise.
 */
@Root(name = "brand", strict = false)
data class Brand @JvmOverloads constructor(
    @field:Element(name = "id_manufacturer", required = false)
    var idManufacturer:String? = null,
    @field:Element(name = "name", required = false)
    var name:String? = null,
    @field:Element(name = "active", required = false)
    var active:String? = null,
    @field:Element(name = "description", required = false)
    var description:String? = null,
    @field:Element(name = "img_icon", required = false)
    var imgIcon:String? = "",
    @field:Element(name = "short_description", required = false)
    var shortDescription:String? = null,
    @field:Element(name = "nb_products", required = false)
    var nbProducts:String? = null,
    @field:Element(name = "link_rewrite", required = false)
    var linkRewrite:String? = null
)
