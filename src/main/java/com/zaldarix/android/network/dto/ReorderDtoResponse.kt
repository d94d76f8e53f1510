/*
 * Maps a response XML element to nullable status, message and id_cart strings.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The JvmOverloads defaults give Simple XML a no-argument constructor.
 */
@Root(name = "response", strict = false)
data class ReorderDtoResponse @JvmOverloads constructor(
    @field:Element(name = "status",required = false)
    var status: String? =null,
    @field:Element(name = "message",required = false)
    var message: String? =null,
    @field:Element(name = "id_cart",required = false)
    var idCart: String? =null)
