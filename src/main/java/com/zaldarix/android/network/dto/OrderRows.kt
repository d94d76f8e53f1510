/*
 * Collects order_row elements placed directly under order_rows into orderRows; with none present
 * the list stays null.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "order_rows", strict = false)
data class OrderRows(
    @field:ElementList(inline = true, name = "order_row", required = false)
    var orderRows:List<OrderRow>? = null,
)
