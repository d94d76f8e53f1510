/*
 * Parses the root "prestashop" element, which holds an optional customer-active flag and the
 * nested orders container.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Unknown child elements are skipped here as well.
 */
@Root(name = "prestashop", strict = false)
data class OrderListDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,

    @field:Element(name = "orders", required = false)
    var orders: Orders? = null,
)
