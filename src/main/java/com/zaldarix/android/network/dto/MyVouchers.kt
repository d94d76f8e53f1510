/*
 * Collects the voucher entries found in one myVouchers element.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Entries sit directly under myVouchers, and if none are present, voucher stays null.
 */
@Root(name = "myVouchers", strict = false)
data class MyVouchers (
        @field:ElementList(inline = true, required = false,name = "myVouchers")
        var voucher: List<Voucher>?=null
        )
