/*
 * Reads a prestashop XML root holding an optional is_customer_active string and a
 * ReorderDtoResponse; missing elements stay null.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class ReorderDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active",required = false)
    var isCustomerActive: String? = null,
    @field:Element(name = "response",required = false)
    var response:ReorderDtoResponse? = null)
