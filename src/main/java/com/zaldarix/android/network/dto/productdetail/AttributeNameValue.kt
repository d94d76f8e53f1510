/*
 * Binds one attribute_name_value XML element: the group name, group id and color flag stay raw
 * strings, and the nested attribute is optional. Because is_color_group is text, callers must
 * interpret its value themselves.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "attribute_name_value",strict = false)
data class AttributeNameValue @JvmOverloads constructor (
    @field: Element(name = "attribute_group",required = false)
    var attributeGroup: String?= null,

    @field: Element(name ="id_attribute_group",required = false)
var idAttributeGroup: String? = null,

    @field: Element(name = "is_color_group",required = false)
    var isColorGroup: String? = null,

    @field: Element(name ="attribute",required = false)
var attribute: Attribute? = null
)
