/*
 * Groups display options under a named attribute group with an id; the option list defaults to an
 * empty mutable list but may still be null.
 */
package com.zaldarix.android.network.dto.productdetail

data class AttributeProductPresentationModel(val name: String,
                                             val id: String,
                                             val type: String? = null,
                                             val attribute: MutableList<AttributePresentation>? = ArrayList())
