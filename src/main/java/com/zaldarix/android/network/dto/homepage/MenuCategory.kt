/*
 * Collects the inline slide elements under menu_category as RootCategory entries.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "menu_category", strict = false)
data class MenuCategory (
    @field:ElementList(inline = true, name = "slide")
    var caterories: List<RootCategory>? = null
)
