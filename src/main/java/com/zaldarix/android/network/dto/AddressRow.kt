/*
 * Maps an address_row element that links an address id and alias to its carriers; unknown children
 * are ignored and missing ones stay null.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "address_row", strict = false)
data class AddressRow @JvmOverloads constructor(

    @field:Element(name = "id_address", required = false)
    var idAddress: String? = null,

    @field:Element(name = "address_alias", required = false)
    var addressAlias: String? = null,

    @field:Element(name = "carriers", required = false)
    var carriers : Carriers? = null

)
