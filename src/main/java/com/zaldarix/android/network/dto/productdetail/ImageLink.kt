/*
 * Binds the same image_link element and large child as Image, field for field.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "image_link",strict = false)
data class ImageLink (
    @field: Element(name = "large",required = false)
    var large: String? = null
)
