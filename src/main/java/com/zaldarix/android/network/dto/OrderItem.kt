/*
 * Holds one order parsed from an "order" XML element. Every bound value is a nullable string with
 * required = false, so a missing element leaves null instead of failing the parse. Two further
 * fields carry no XML annotation; they hold download and reorder states for the order's row, and
 * both start at REST.
 */
package com.zaldarix.android.network.dto

import com.zaldarix.android.basket.presenttion.BasketItemState
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict = false, child elements that match no field are skipped. Amounts such as total_paid
 * and dates such as date_add are kept as raw strings, with no conversion here.
 */
@Root(name = "order", strict = false)
data class OrderItem(
    @field:Element(name = "id", required = false)
    var id: String? = null,

    @field:Element(name = "reference", required = false)
    var refernce: String? = null,

    @field:Element(name = "date_add", required = false)
    var dataAdd: String? = null,

    @field:Element(name = "current_state_name", required = false)
    var currentStateName: String? = null,

    @field:Element(name = "current_state_color", required = false)
    var currentStateColor: String? = null,

    @field:Element(name = "payment", required = false)
    var payment: String? = null,

    @field:Element(name = "invoice_number", required = false)
    var invoiceNumber: String? = null,

    @field:Element(name = "is_downloadable_item", required = false)
    var isDownloadableItem: String? = null,

    @field:Element(name = "total_paid", required = false)
    var totalPaid: String? = null,

    @field:Element(name = "pdf", required = false)
    var isDownloadablePdf: String? = null,

    @field:Element(name = "shipping_number", required = false)
    var shippingNumber: String? = null,

    var itemStateDownload: BasketItemState = BasketItemState.REST,

    var itemStateReorder: BasketItemState = BasketItemState.REST,
)
