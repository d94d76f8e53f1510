/*
 * Reads the address-form XML under a prestashop root into the list of form fields and the
 * countries with their states.
 */
package com.zaldarix.android.network.dto.address

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Both children are optional, so either one may stay null.
 */
@Root(name = "prestashop", strict = false)
data class AddressDto @JvmOverloads constructor(
        @field:Element(name = "address_fields", required = false)
        var addressFields: AddressFields?=null,
        @field:Element(name = "countries", required = false)
        var countries: Countries?=null
) {
}
