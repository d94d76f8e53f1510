/*
 * Maps one product XML element onto a data class that Simple XML fills through its field
 * annotations. All scalar fields are nullable Strings, so prices, quantities and flags stay raw
 * text for callers to parse.
 */
package com.zaldarix.android.network.dto.homepage

import com.zaldarix.android.network.dto.basket.ColorAttribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Because strict is false, unknown child elements are skipped, and a field whose element is absent
 * stays null. The colour list is not inline, so its entries sit inside a color_attribute_list
 * wrapper.
 */
@Root(name = "product",strict = false)
 data class Product @JvmOverloads constructor(
    @field:Element(name = "id_product",required = false)
    var idProduct : String?=null,
    @field:Element(name = "name",required = false)
    var name : String?=null,
    @field:Element(name = "price",required = false)
    var price : String?=null,
    @field:Element(name = "image_link",required = false)
    var imageLink : String?=null,
    @field:Element(name = "display_addtocart",required = false)
    var displayAddToCart : String?=null,
    @field:Element(name = "show_price",required = false)
    var showPrice : String?=null,
    @field:Element(name = "quantity",required = false)
    var quantity : String?=null,
    @field:Element(name = "out_of_stock",required = false)
    var outOfStock : String?=null,
    @field:ElementList(name = "color_attribute_list",required = false)
    var colorAttributeList: List<ColorAttribute>?=null,
    @field:Element(name = "reduction_amount", required = false)
    var reductionAmount : String?=null,
    @field:Element(name = "old_price", required = false)
    var old_price : String?=null,
    @field:Element(name = "id_product_attribute", required = false)
    var idProductAttribute : String?=null
)
