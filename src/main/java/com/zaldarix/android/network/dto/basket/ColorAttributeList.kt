/*
 * Collects the color_attribute entries found under a color_attribute_list root.
 */
package com.zaldarix.android.network.dto.basket

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The entries are inline, sitting directly under the root; if there are none, the list stays null.
 */
@Root(name = "color_attribute_list", strict = false)
data class ColorAttributeList(
    @field:ElementList(inline = true, required = false, name = "color_attribute_list") var colorAttribute: List<ColorAttribute>? = null
)
