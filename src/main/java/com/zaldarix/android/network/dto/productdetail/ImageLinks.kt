/*
 * Holds the image_link entries parsed from an image_links XML element.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Non-strict, so unmapped child elements are ignored.
 */
@Root(name = "image_links", strict = false)
data class ImageLinks(

	@field:ElementList(inline = true, name = "image_link", required = false)
	var imageLink: List<ImageLink>? = null
)
