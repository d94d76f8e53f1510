/*
 * Maps a vouchers element holding an optional voucher child and any number of voucher_row
 * children.
 */
package com.zaldarix.android.network.dto.basket

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * inline = true reads voucher_row elements directly under vouchers; with none present, voucher
 * stays null, not empty.
 */
@Root(name = "vouchers", strict = false)
data class Vouchers @JvmOverloads constructor(
    @field:Element(name = "voucher", required = false) var voucherDetail: BasketVoucher? = null,
    @field:ElementList(
        name = "voucher_row",
        inline = true,
        required = false
    ) var voucher: List<VoucherRow>? = null
)
