/*
 * Reads only the large child of an image_link element and ignores other children.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "image_link", strict = false)
data class Image(
    @field: Element(name = "large", required = false)
    var large: String? = null
)
