/*
 * Holds the nested response element, with status and message as plain strings and an optional
 * AddressRow.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false skips elements not mapped here, so extra fields in the reply don't break parsing.
 */
@Root(name = "response", strict = false)
data class CarrierDtoResponse @JvmOverloads constructor(
    @field:Element(name = "status", required = false)
    var status : String? = null,
    @field:Element(name = "message", required = false)
    var message: String? = null,
    @field:Element(name = "address_row", required = false)
    var addressRow: AddressRow? = null
)
