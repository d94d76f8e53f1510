/*
 * Collects Discount entries that sit directly under the discounts root, with no wrapping element;
 * with no entries the list stays null, not empty.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "discounts", strict = false)
data class Discounts(
        @field:ElementList(name = "discounts", inline = true, required = false)
        var discount: List<Discount>? = null
)
