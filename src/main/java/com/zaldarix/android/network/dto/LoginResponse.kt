/*
 * Maps a login reply read from XML by Simple XML onto one object whose values are all optional
 * strings. Each annotation targets the backing field through @field, so the parser writes fields
 * directly. An element missing from the reply leaves that property null instead of failing the
 * parse.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element

/**
 * Numeric identifiers such as id_customer or nb_products stay strings here, so callers must
 * convert them and handle null. Because every parameter has a default, Kotlin also emits a
 * no-argument constructor.
 */
data class LoginResponse(
        @field:Element(name = "status" , required = false)
        var status: String?=null,
        @field:Element(name = "message", required = false)
        var message: String?=null,

        @field:Element(name = "id_cart" , required = false)
        var idCart: String?=null,
        @field:Element(name = "id_gender", required = false)
        var idGender: String?=null,
        @field:Element(name = "id_customer" , required = false)
        var idCustomer: String?=null,
        @field:Element(name = "email" , required = false)
        var email: String?=null,
        @field:Element(name = "id_admin" , required = false)
        var idAdmin: String?=null,
        @field:Element(name = "firstname" , required = false)
        var firstname: String?=null,
        @field:Element(name = "lastname" , required = false)
        var lastname: String?=null,
        @field:Element(name = "customer_profile_image" , required = false)
        var customerProfileImage: String?=null,
        @field:Element(name = "psgdpr_token" , required = false)
        var psgdprToken: String?=null,
        @field:Element(name = "nb_products" , required = false)
        var nbProducts: String?=null,
        @field:Element(name = "id_shop" , required = false)
        var idShop: String?=null,
        @field:Element(name = "id_shop_group" , required = false)
        var idShopGroup: String?=null,
        @field:Element(name = "id_currency" , required = false)
        var idCurrency: String?=null,
)
