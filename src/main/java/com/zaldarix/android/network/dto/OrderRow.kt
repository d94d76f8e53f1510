/*
 * Maps one order_row XML element onto a Kotlin object with the Simple XML library, for use as an
 * entry in the OrderRows list. Every value, including prices, quantities and ids, is held as a
 * nullable String, so callers must do any number parsing themselves. The class only receives
 * parsed fields and holds no logic or validation.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "order_row", strict = false)
data class OrderRow @JvmOverloads constructor(
    @field:Element(name = "id", required = false)
    var id: String? = null,
    @field:Element(name = "product_id", required = false)
    var productId: String? = null,
    @field:Element(name = "product_price", required = false)
    var productPrice: String? = null,
    @field:Element(name = "id_order", required = false)
    var idOrder: String? = null,
    @field:Element(name = "product_attribute_id", required = false)
    var productAttributeId: String? = null,
    @field:Element(name = "product_quantity", required = false)
    var productQuantity: String? = null,
    @field:Element(name = "product_name", required = false)
    var productName: String? = null,
    @field:Element(name = "product_reference", required = false)
    var productReference: String? = null,
    @field:Element(name = "product_ean13", required = false)
    var productEan13: String? = null,
    @field:Element(name = "product_upc", required = false)
    var product_upc: String? = null,
    @field:Element(name = "unit_price_tax_incl", required = false)
    var unit_price_tax_incl: String? = null,
    @field:Element(name = "unit_price_tax_excl", required = false)
    var unit_price_tax_excl: String? = null,
    @field:Element(name = "total_price_tax_incl", required = false)
    var total_price_tax_incl: String? = null,
    @field:Element(name = "total_price_tax_excl", required = false)
    var total_price_tax_excl: String? = null,
    @field:Element(name = "id_order_detail", required = false)
    var id_order_detail: String? = null,
    @field:Element(name = "qty_returned", required = false)
    var qty_returned: String? = null,
    @field:Element(name = "is_download_item", required = false)
    var is_download_item: String? = null,
    @field:Element(name = "display_filename", required = false)
    var display_filename: String? = null,
    @field:Element(name = "customizations", required = false)
    var customizations: String? = null,
    @field:Element(name = "image_link", required = false)
    var image_link: String? = null
)
