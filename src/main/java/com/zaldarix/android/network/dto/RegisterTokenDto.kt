/*
 * Reads a prestashop XML root whose optional response element becomes ResponseRegisterToken, else
 * null.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class RegisterTokenDto constructor(
    @field:Element(name = "response",required = false)
    var response: ResponseRegisterToken? = null)
