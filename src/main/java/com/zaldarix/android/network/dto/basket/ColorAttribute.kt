/*
 * Holds one color_attribute XML element as read by Simple XML; strict = false lets unknown child
 * elements pass without failing the parse.
 */
package com.zaldarix.android.network.dto.basket

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every element is optional, so a missing one leaves its field null, and ids are kept as strings.
 */
@Root(name = "color_attribute", strict = false)
data class ColorAttribute(
    @field:Element(name = "id_product_attribute", required = false) var idProductAttribute: String? = null,
    @field:Element(name = "color", required = false) var color: String? = null,
    @field:Element(name = "texture", required = false) var texture: String? = null,
    @field:Element(name = "id_product", required = false) var idProduct: String? = null,
    @field:Element(name = "name", required = false) var name: String? = null,
    @field:Element(name = "id_attribute", required = false) var idAttribute: String? = null
)
