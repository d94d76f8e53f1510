/*
 * Reads the prestashop XML envelope, holding the customer-active flag as text and the nested
 * customer_details block.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Either child may be absent, leaving that property null.
 */
@Root(name = "prestashop", strict = false)
data class CustomerProfileDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,
    @field:Element(name = "customer_details", required = false)
    var response: CustomerProfileResponse? = null
)
