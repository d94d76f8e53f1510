/*
 * Parses a prestashop XML reply that holds only a response element; when that element is absent,
 * response stays null.
 */
package com.zaldarix.android.network.dto

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class EditProfileDto(
        @field:Element(name = "response", required = false)
        var response: ZaldaRixResponse? = null
)
