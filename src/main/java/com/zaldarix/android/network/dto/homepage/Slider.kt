/*
 * Wraps the list of slides parsed from a slider XML element.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * inline = true reads the repeated slide elements directly under slider, with no wrapping list
 * element.
 */
@Root(name = "slider", strict = false)
data class Slider (
    @field:ElementList(inline = true, name = "slide") var slide: List<Slide>? = null
)
