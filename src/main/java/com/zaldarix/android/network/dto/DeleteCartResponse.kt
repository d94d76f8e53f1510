/*
 * Maps a cart-deletion XML reply rooted at <response> into nullable string fields using Simple
 * XML; every element is optional and unknown ones are ignored.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Counts such as nbProducts stay as text, so callers must parse them before doing arithmetic.
 */
@Root(name = "response",strict = false)
data class DeleteCartResponse @JvmOverloads constructor(
        @field:Element(name = "status",required = false)
var status:String?=null,
        @field:Element(name = "message",required = false)
var message:String?=null,
        @field:Element(name = "id_cart",required = false)
var idCart:String?=null,
        @field:Element(name = "id_guest",required = false)
var idGuest:String?=null,
        @field:Element(name = "nbProducts",required = false)
var nbProducts:String?=null
)
