package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * status is filled from id_address and message from address_alias, not from like-named elements.
 */
@Root(name = "address_row", strict = false)
data class AddressRow @JvmOverloads constructor(

    @field:Element(name = "id_address", required = false)
    var status: String? = null,

    @field:Element(name = "address_alias", required = false)
    var message: String? = null,

    @field:Element(name = "carriers", required = false)
    var carriers : Carriers? = null

)
