/*
 * Describes one country in the address form: its id, its name, whether it has states, a selected
 * flag and its nested states.
 */
package com.zaldarix.android.network.dto.address

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * contains_states and selected are kept as raw text, so callers must compare the strings
 * themselves, and any missing element leaves null.
 */
@Root(name = "country", strict = false)
data class Country @JvmOverloads constructor(
        @field:Element(name = "id_country", required = false)
        var idCountry: String? = null,
        @field:Element(name = "name", required = false)
        var name: String? = null,
        @field:Element(name = "contains_states", required = false)
        var containsStates: String? = null,
        @field:Element(name = "selected", required = false)
        var selected: String? = null,
        @field:Element(name = "states", required = false)
        var states: States? = null
) {
}
