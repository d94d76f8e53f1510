/*
 * Collects the message entries found in one messages element.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * inline = true reads repeated entries directly under the root, with no wrapper element.
 */
@Root(name = "messages", strict = false)
data class Messages(
        @field:ElementList(inline = true, required = false,name = "messages")
        var messages: List<Message>?=null
)
