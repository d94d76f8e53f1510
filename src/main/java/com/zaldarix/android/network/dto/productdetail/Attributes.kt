/*
 * Binds the attributes element, whose attribute_set and combinations children both appear inline
 * without wrapper tags. Either list stays null when the response omits those children.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "attributes", strict = false)
data class Attributes @JvmOverloads constructor(
    @field:ElementList(inline = true, name ="attribute_set", required = false)
    var attributeSet: List<AttributeSet>? = null,


    @field:ElementList(inline = true, name ="combinations", required = false)
    var combinations: List<Combinations>? = null
)
