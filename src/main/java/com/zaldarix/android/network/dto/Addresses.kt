/*
 * Maps an addresses XML element to an optional list of Address entries.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With required = false, a reply without address entries leaves the list null instead of failing.
 */
@Root(name = "addresses", strict = false)
data class Addresses(@field:ElementList(inline = true, name = "addresses", required = false)
                var address: List<Address>? = null,
                )
