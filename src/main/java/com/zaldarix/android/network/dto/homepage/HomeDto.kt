/*
 * Models the prestashop root of the homepage reply, grouping the customer-active flag, banners,
 * slider, category menu, brands, product sliders, product block and response element in one
 * object.
 */
package com.zaldarix.android.network.dto.homepage

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every section is optional and parsing is non-strict, so a reply with only some sections, such as
 * just a response, still parses with the rest left null.
 */
@Root(name = "prestashop", strict = false)
data class HomeDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive:String? = null,
    @field:Element(name = "banners", required = false)
    var banners:Banners? = null,
    @field:Element(name = "slider", required = false)
    var sliders: Slider? = null,
    @field:Element(name = "menu_category", required = false)
    var menuCategory:MenuCategory? = null,
    @field:Element(name = "brands", required = false)
    var brands:Brands? = null,
    @field:Element(name = "mod_product_sliders", required = false)
    var modProductSliders:ModProductSliders? = null,
    @field:Element(name = "product_block", required = false)
    var productBlock:ProductBlock? = null,
    @field:Element(name = "response", required = false)
    var response: ZaldaRixResponse? = null
)
