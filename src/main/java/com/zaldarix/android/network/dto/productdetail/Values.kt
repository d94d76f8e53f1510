/*
 * Reads a values XML element into four nullable, unparsed string fields.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Undeclared tags are ignored and missing ones leave null, so a partial element still maps.
 */
@Root(name = "values", strict = false)
data class Values @JvmOverloads constructor(
    @field:Element(name = "name", required = false)
    var name: String?=null,
    @field:Element(name = "texture", required = false)
    var texture: String?=null,
    @field:Element(name = "id_attribute", required = false)
    var idAttribute: String?=null,
    @field:Element(name = "color", required = false)
    var color: String?=null
)
