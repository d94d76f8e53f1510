/*
 * Describes one slide read from a homepage XML slider, with each child element mapped onto a
 * nullable string property.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "slide", strict = false)
data class Slide @JvmOverloads constructor(
    @field:Element(name = "image_link", required = false) var imageLink: String? = null,
    @field:Element(name = "page", required = false) var page: String? = null,
    @field:Element(name = "id_page", required = false) var idPage: String? = null,
    @field:Element(name = "category_name", required = false) var categoryName: String? = null,
    @field:Element(name = "product_name", required = false) var productName: String? = null,
    @field:Element(name = "url", required = false) var url: String? = null
)
