/*
 * Holds one message entry parsed from XML, with every part optional.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict false, child elements other than these three are ignored rather than failing the
 * parse.
 */
@Root(name = "message", strict = false)
data class  Message(
        @field:Element(name = "from", required = false)
        var from: String?=null,
        @field:Element(name = "comment", required = false)
        var comment: String?=null,
        @field:Element(name = "comment_date", required = false)
        var comment_date: String?=null,
       )
