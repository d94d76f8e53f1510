/*
 * Holds a customer_details XML element, nested in CustomerProfileDto, as nullable strings: a
 * years/months/days triple, names, email, newsletter and optin values and a gender id, none
 * converted to numbers or booleans.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "customer_details", strict = false)
data class CustomerProfileResponse @JvmOverloads constructor(
    @field:Element(name = "years", required = false)
    var years: String? = null,
    @field:Element(name = "months", required = false)
    var months: String? = null,
    @field:Element(name = "days", required = false)
    var days: String? = null,
    @field:Element(name = "firstname", required = false)
    var firstname: String? = null,
    @field:Element(name = "lastname", required = false)
    var lastname: String? = null,
    @field:Element(name = "email", required = false)
    var email: String? = null,
    @field:Element(name = "newsletter", required = false)
    var newsletter: String? = null,
    @field:Element(name = "optin", required = false)
    var optin: String? = null,
    @field:Element(name = "id_gender", required = false)
    var idGender: String? = null,
)
