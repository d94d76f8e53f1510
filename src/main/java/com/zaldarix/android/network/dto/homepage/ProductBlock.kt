/*
 * Collects the Block entries of a product_block element; the list is inline, so entries need no
 * wrapper element.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "product_block",strict = false)
 data class ProductBlock(
        @field:ElementList(name = "block",inline = true )
        var block : List<Block>?=null
 )
