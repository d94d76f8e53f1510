/*
 * Carries the status and message text of a response element as plain strings; either stays null
 * when the reply omits it.
 */
package com.zaldarix.android.network.dto.cartdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(strict = false, name = "response")
data class ZaldaRixResponse @JvmOverloads constructor(
        @field:Element(required = false, name = "status")
        var status: String? = null,

        @field:Element(required = false, name = "message")
        var message: String? = null,
)
