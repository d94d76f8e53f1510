/*
 * Reads an error reply whose root is response into optional code, status and message strings,
 * ignoring unknown child elements.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "response", strict = false)
data class PrestashopError(
    @field:Element(name = "code", required = false)
    var code: String? = null,
    @field:Element(name = "status", required = false)
    var status: String? = null,
    @field:Element(name = "message", required = false)
    var message: String? = null
)
