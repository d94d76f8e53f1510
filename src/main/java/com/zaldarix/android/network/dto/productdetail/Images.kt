/*
 * Gathers repeated inline image_links elements into a list of Image values.
 */
package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * An absent list leaves imageLinks null.
 */
@Root(name = "image_links", strict = false)
data class Images(

	@field:ElementList(inline = true, name = "image_links", required = false)
	var imageLinks: List<Image>? = null
)
