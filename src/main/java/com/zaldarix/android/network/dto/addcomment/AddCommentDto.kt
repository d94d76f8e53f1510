/*
 * Holds the XML reply to posting a comment, read by Simple XML from a prestashop root into a
 * customer-active flag and a nested response.
 */
package com.zaldarix.android.network.dto.addcomment

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Unknown elements are skipped because strict is false, and any missing element leaves its field
 * null.
 */
@Root(name = "prestashop", strict = false)
data class AddCommentDto @JvmOverloads constructor(
        @field:Element(name = "is_customer_active", required = false)
        var isCustomerActive: String? = null,
        @field:Element(name = "response", required = false)
        var response: ZaldaRixResponse?=null
) {
}
