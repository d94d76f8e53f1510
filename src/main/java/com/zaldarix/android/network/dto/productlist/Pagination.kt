/*
 * Reads pagination counts from XML and keeps them as strings, unparsed; any missing element stays
 * null.
 */
package com.zaldarix.android.network.dto.productlist

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "pagination", strict = false)
data class Pagination @JvmOverloads constructor(

    @field:Element(name = "totalproducts", required = false)
    var totalproducts: String? = null,

    @field:Element(name = "perpage", required = false)
    var perpage: String? = null,

    @field:Element(name = "showingproducts", required = false)
    var showingproducts: String? = null
)
