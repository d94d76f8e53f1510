/*
 * Maps a prestashop XML root holding customer status, a nested ZaldaRixResponse, an Order element
 * and a next_id_cart string.
 */
package com.zaldarix.android.network.dto

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every field is optional and null by default, so callers must null-check each one, including
 * response and order.
 */
@Root(name = "prestashop", strict = false)
data class CreateOrderDto @JvmOverloads constructor(

	@field:Element(name = "is_customer_active", required = false)
	var isCustomerActive: String? = null,

	@field:Element(name = "response", required = false)
	var response: ZaldaRixResponse? = null,

	@field:Element(name = "order", required = false)
	var order: Order? = null,

	@field:Element(name = "next_id_cart", required = false)
	var nextIdCart: String? = null
)
