/*
 * Wraps a brands element, collecting its inline brand children into a list of Brand.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "brands", strict = false)
data class Brands (
    @field:ElementList(inline = true, name = "brand")
    var brand:List<Brand>? = null
)
