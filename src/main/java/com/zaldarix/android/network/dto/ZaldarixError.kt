/*
 * Collects the error entries of an <errors> XML reply.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With inline = true, each <error> child maps straight into the list, with no wrapper element
 * between.
 */
@Root(name = "errors",strict = false)
data class ZaldarixError( @field:ElementList(inline = true,name = "errors",required = false)
                         var error: List<ZaldarixErrorModel>?=null
)
