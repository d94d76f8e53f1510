/*
 * Holds one home page banner read from XML: its image, URL and the page, category or product
 * attribute it points to.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * All elements are optional strings, so ids arrive unparsed and missing tags stay null.
 */
@Root(name = "banner", strict = false)
data class BannerHome @JvmOverloads constructor(

    @field:Element(name = "image_link" , required = false)
    var imageLink: String? = null,

    @field:Element(name = "page" , required = false)
    var page: String? = null,

    @field:Element(name = "id_page" , required = false)
    var idPage: String? = null,

    @field:Element(name = "url" , required = false)
    var url: String? = null,

    @field:Element(name = "category_name" , required = false)
    var categoryName: String? = null,

    @field:Element(name = "id_product_attribute" , required = false)
    var idProductAttribute: String? = null,
)
