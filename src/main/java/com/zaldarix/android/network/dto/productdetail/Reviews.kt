/*
 * Collects Review entries from a reviews XML element.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Inline: entries sit directly under this root; none leaves null.
 */
@Root(name = "reviews", strict = false)
data class Reviews(
    @field:ElementList(inline = true, name = "reviews",required = false)
    var review: List<Review>? = null
)
