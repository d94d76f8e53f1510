/*
 * Maps a response XML element to nullable status, message and file_name strings; strict = false
 * ignores any other child elements.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "response", strict = false)
data class Response @JvmOverloads constructor(
    @field:Element(name = "status", required = false)
    var status: String? = null,
    @field:Element(name = "message", required = false)
    var message: String? = null,
    @field:Element(name = "file_name", required = false)
    var file_name: String? = null
)
