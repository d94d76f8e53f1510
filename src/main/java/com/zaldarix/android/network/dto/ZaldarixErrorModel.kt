/*
 * Holds one <error> entry's code and message as optional strings.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Both fields stay null when their elements are missing.
 */
@Root(name = "error",strict = false)
data class ZaldarixErrorModel(
@field:Element(name = "code",required = false) var code :String?=null,
@field:Element(name = "message",required = false) var message: String?=null

)
