/*
 * Collects the inline attribute_name_value entries of an attribute_set element; strict = false
 * makes unmapped XML children get skipped.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "attribute_set",strict = false)
data class AttributeSet (
    @field: ElementList(inline = true, name ="attribute_name_value",required = false)
    var attributeNameValue: List<AttributeNameValue>? = null,

)
