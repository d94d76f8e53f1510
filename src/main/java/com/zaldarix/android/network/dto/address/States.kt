/*
 * Gathers each state element inside a country's states block into a single list.
 */
package com.zaldarix.android.network.dto.address

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "states", strict = false)
data class States(
        @field:ElementList(name = "state", inline = true)
        var state: List<State>? = null
) {
}
