/*
 * Maps an add-to-cart XML reply rooted at product to nullable fields, with the nested response
 * element parsed as AddToCartResponse.
 */
package com.zaldarix.android.network.dto.addtocart

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "product", strict = false)
data class AddToCartDto @JvmOverloads constructor (
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,
    @field:Element(name = "response", required = false)
    var response: AddToCartResponse? = null
)
