/*
 * Describes one state of a country by its id, its name and a selected flag, all as optional
 * strings.
 */
package com.zaldarix.android.network.dto.address

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Unknown child elements are ignored because strict is false.
 */
@Root(name = "state", strict = false)
data class State @JvmOverloads constructor(
        @field:Element(name = "id_state", required = false)
        var idState: String? = null,
        @field:Element(name = "name", required = false)
        var name: String? = null,
        @field:Element(name = "selected", required = false)
        var selected: String? = null
) {
}
