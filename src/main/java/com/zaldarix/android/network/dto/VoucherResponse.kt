/*
 * Maps a response block's status and message text and its nested myVouchers element. All three are
 * optional, and unknown elements are skipped.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * When this is read as VoucherDto's field, the element name "response" is matched, not this root
 * name.
 */
@Root(name = "orders", strict = false)
data class VoucherResponse(
    @field:Element(name = "status", required = false)
    var status: String? = null,

    @field:Element(name = "message", required = false)
    var message: String? = null,

    @field:Element(name = "myVouchers", required = false)
    var myVouchers: MyVouchers? = null
)
