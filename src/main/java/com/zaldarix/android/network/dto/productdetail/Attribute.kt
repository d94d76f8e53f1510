/*
 * Maps an XML attribute element to its inline values children; absent children leave the list
 * null.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "attribute", strict = false)
data class Attribute (
    @field: ElementList(inline = true, name ="values",required = false)
    var values: List<Values>? = null
)
