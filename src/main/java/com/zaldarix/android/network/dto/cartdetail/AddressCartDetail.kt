/*
 * Maps an address element from a cart-detail XML response onto a Kotlin data class using Simple
 * XML annotations, with every value kept as a nullable string.
 */
package com.zaldarix.android.network.dto.cartdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "address",strict = false)
data class AddressCartDetail(
    @field:Element(name = "id_customer", required = false)
    var idCustomer: String? = null,
    @field:Element(name = "country", required = false)
    var country: String? = null,
    @field:Element(name = "id_country", required = false)
    var idCountry: String? = null,
    @field:Element(name = "alias", required = false)
    var alias: String? = null,
    @field:Element(name = "lastname", required = false)
    var lastname: String? = null,
    @field:Element(name = "firstname", required = false)
    var firstname: String? = null,
    @field:Element(name = "address1", required = false)
    var address1: String? = null,
    @field:Element(name = "address2", required = false)
    var address2: String? = null,
    @field:Element(name = "city", required = false)
    var city: String? = null,
    @field:Element(name = "company", required = false)
    var company: String? = null,
    @field:Element(name = "phone_mobile", required = false)
    var phoneMobile: String? = null,
    @field:Element(name = "phone", required = false)
    var phone: String? = null,
    @field:Element(name = "id", required = false)
    var id: String? = null,
    @field:Element(name = "date_add", required = false)
    var dateAdd: String? = null,
    @field:Element(name = "date_upd", required = false)
    var dateUpd: String? = null,

    )
