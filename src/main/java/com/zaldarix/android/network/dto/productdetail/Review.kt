/*
 * Maps one review XML element onto a mutable data class; every field, counts, grade and date
 * included, stays a nullable string for callers to parse.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false skips undeclared tags; required = false leaves a missing tag's field null instead
 * of failing the read.
 */
@Root(name = "review", strict = false)
data class Review @JvmOverloads constructor(
    @field:Element(name = "id_product_comment", required = false)
    var idProductComment: String? = null,
    @field:Element(name = "total_useful", required = false)
    var total_useful: String? = null,
    @field:Element(name = "total_advice", required = false)
    var total_advice: String? = null,
    @field:Element(name = "customer_name", required = false)
    var customer_name: String? = null,
    @field:Element(name = "content", required = false)
    var content: String? = null,
    @field:Element(name = "grade", required = false)
    var grade: String? = null,
    @field:Element(name = "date_add", required = false)
    var date_add: String? = null,
    @field:Element(name = "title", required = false)
    var title: String? = null
)
