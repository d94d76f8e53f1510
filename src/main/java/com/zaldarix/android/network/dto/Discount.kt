/*
 * Reads one <discount> XML element into four optional string properties, each left null when its
 * element is absent.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * quantity and total_price arrive as text, not numbers, so any arithmetic needs parsing first.
 */
@Root(name = "discount",strict = false)
data class Discount @JvmOverloads constructor(@field:Element(name = "name",required = false)
                    var name:String?=null,
                    @field:Element(name = "product_name",required = false)
var productName :String?=null,
                    @field:Element(name = "quantity",required = false)
var quantity:String?=null,
                    @field:Element(name = "total_price",required = false)
var totalPrice:String?=null)
