/*
 * Wraps the optional response element of a prestashop reply; unknown elements are ignored because
 * strict is false.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class UploadFileDto(
    @field:Element(name = "response", required = false)
    var response: Response? = null
)
