/*
 * Collects the field elements that sit directly under address_fields, with no extra wrapper, into
 * one list.
 */
package com.zaldarix.android.network.dto.address

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "address_fields", strict = false)
data class AddressFields(
        @field:ElementList(name = "field", inline = true)
        var field: List<Field>? = null
) {
}
