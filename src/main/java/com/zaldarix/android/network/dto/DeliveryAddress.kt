/*
 * Holds a delivery address read from a <delivery_address> XML element through Simple XML field
 * annotations. Each of the thirteen child elements is optional, so an absent one leaves its
 * property null, and strict = false lets extra elements through without error.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "delivery_address",strict = false)
data class DeliveryAddress @JvmOverloads constructor(@field:Element(name = "alias",required = false)
                           var alias:String?=null,
                           @field:Element(name = "company",required = false)
var company:String?=null,
                           @field:Element(name = "lastname",required = false)
var lastname:String?=null,
                           @field:Element(name = "firstname",required = false)
var firstname:String?=null,
                           @field:Element(name = "vat_number",required = false)
var vatNumber:String?=null,
                           @field:Element(name = "address1",required = false)
var address1:String?=null,
                           @field:Element(name = "address2",required = false)
var address2:String?=null,
                           @field:Element(name = "postcode",required = false)
var postcode:String?=null,
                           @field:Element(name = "city",required = false)
var city:String?=null,
                           @field:Element(name = "phone",required = false)
var phone:String?=null,
                           @field:Element(name = "phone_mobile",required = false)
var phoneMobile:String?=null,
                           @field:Element(name = "state",required = false)
var sate:String?=null,
                           @field:Element(name = "country",required = false)
var country:String?=null
)
