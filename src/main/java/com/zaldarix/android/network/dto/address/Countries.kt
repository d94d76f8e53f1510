/*
 * Collects the country elements that sit directly under countries into one list.
 */
package com.zaldarix.android.network.dto.address

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "countries", strict = false)
data class Countries(
        @field:ElementList(name = "country", inline = true)
        var country: List<Country>? = null
) {
}
