/*
 * Reads a prestashop XML envelope with an active-customer flag as text and a nested response
 * element of type DeleteCartResponse.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class DeleteCartItemDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive : String?= null,
    @field:Element(name = "response", required = false)
    var response: DeleteCartResponse? = null
)
