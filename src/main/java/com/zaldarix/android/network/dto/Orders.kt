/*
 * Maps an orders XML element to a nullable list of OrderItem entries, ignoring unknown elements.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "orders", strict = false)
data class Orders(
    @field:ElementList(name = "orders", inline = true, required = false)
    var order: List<OrderItem>? = null
)
