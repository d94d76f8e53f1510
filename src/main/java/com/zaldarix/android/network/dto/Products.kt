/*
 * Maps a products XML element to optional pagination and a SearchProduct list.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * strict = false skips unmapped elements instead of failing.
 */
@Root(name = "products", strict = false)
data class Products @JvmOverloads constructor(
    @field:Element(name = "pagination", required = false)
    var pagination: Pagination? = null,
    @field:ElementList(name = "allproducts",required = false)
    var allproducts: List<SearchProduct>? = null,
)
