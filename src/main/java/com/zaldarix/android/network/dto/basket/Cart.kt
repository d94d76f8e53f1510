package com.zaldarix.android.network.dto.basket

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One cart entry of Carts: its product lines and its vouchers. Either stays null when absent.
 */
@Root(name = "cart", strict = false)
data class Cart @JvmOverloads constructor(
    @field:Element(name = "products", required = false)
    var products: Products? = null,
    @field:Element(name = "vouchers", required = false)
    var vouchers: Vouchers? = null
)
