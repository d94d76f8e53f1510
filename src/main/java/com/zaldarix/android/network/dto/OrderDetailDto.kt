/*
 * Maps a prestashop root whose optional order element becomes orderDetail.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class OrderDetailDto(
    @field:Element(name = "order", required = false)
    var orderDetail: OrderDetail? = null
)
