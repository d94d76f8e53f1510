/*
 * Maps a prestashop XML root holding a content text and a customer status flag.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * contentText is non-null and keeps its empty-string default when the content element is absent.
 */
@Root(name = "prestashop", strict = false)
data class ContentDto @JvmOverloads constructor(
  @field:Element(name = "content", required = false)
  var contentText: String = "",

  @field:Element(name = "is_customer_active", required = false)
  var isCustomerActive: String? = null
) {
}
