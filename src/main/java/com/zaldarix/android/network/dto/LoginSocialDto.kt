/*
 * Wraps the login reply under a prestashop root for XML parsing.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict false, unknown child elements are skipped.
 */
@Root(name = "prestashop", strict = false)
data class LoginSocialDto(
        @field:Element(name = "response" , required = false)
        var response: LoginResponse?=null,

)
