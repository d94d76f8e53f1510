/*
 * Parses a prestashop XML root for a category listing: customer status, category name and
 * description, banner link, the product block and a response element. Unknown elements are skipped
 * because strict is false.
 */
package com.zaldarix.android.network.dto.productlist

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class ProductListDto(

    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,

    @field:Element(name = "category_name", required = false)
    var categoryName: String? = null,

    @field:Element(name = "category_description", required = false)
    var categoryDescription: String? = null,

    @field:Element(name = "banner_img_link", required = false)
    var bannerImage: String? = null,

    @field:Element(name = "products", required = false)
    var products: Products? = null,

    @field:Element(name = "response", required = false)
    var response: ZaldaRixResponse? = null
)
