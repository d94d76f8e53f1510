/*
 * Holds the paging figures from a pagination XML element as raw strings, so callers must parse
 * them. Missing elements stay null, and unknown elements are skipped because strict is off.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "pagination", strict = false)
data class Pagination(
    @field:Element(name = "totalproducts", required = false)
    var totalProducts: String? = null,
    @field:Element(name = "perpage", required = false)
    var perPage: String? = null,
    @field:Element(name = "showingproducts", required = false)
    var showingProducts: String? = null
)
