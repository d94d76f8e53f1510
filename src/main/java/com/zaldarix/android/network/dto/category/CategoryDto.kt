/*
 * Deserializes a prestashop XML payload for one category: its id, name, description, banner and
 * icon as raw strings, the repeated root_category children and a nested response element.
 */
package com.zaldarix.android.network.dto.category

import com.zaldarix.android.network.dto.cartdetail.ZaldaRixResponse
import com.zaldarix.android.network.dto.homepage.RootCategory
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * strict = false skips elements not mapped here, and required = false on every field leaves absent
 * ones null; root_category entries sit inline, directly under the root, without a wrapper element.
 */
@Root(name = "prestashop", strict = false)
data class CategoryDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,

    @field:Element(name = "category_id", required = false)
    var categoryId: String? = null,

    @field:Element(name = "category_name", required = false)
    var categoryName: String? = null,

    @field:Element(name = "category_description", required = false)
    var categoryDescription: String? = null,

    @field:Element(name = "banner_image", required = false)
    var bannerImage: String? = null,

    @field:Element(name = "category_icon", required = false)
    var categoryIcon: String? = null,

    @field:ElementList(name = "root_category", inline = true, required = false)
    var categories: List<RootCategory>? = null,

    @field:Element(name = "response", required = false)
    var response: ZaldaRixResponse? = null,
)
