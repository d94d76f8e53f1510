/*
 * Wraps the inline combination children of one combinations element; Attributes keeps a list of
 * these wrappers.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "combinations", strict = false)
data class Combinations(
    @field:ElementList(inline = true, name ="combination", required = false)
    var combination: List<Combination>? = null
)
