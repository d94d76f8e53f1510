/*
 * Top-level prestashop wrapper whose only field is the optional suggestions block, parsed with
 * Simple XML.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop",strict = false)
data class SuggestionProductDto(

    @field:Element(name = "suggestions", required = false)
    var suggestions: Suggestions? = null
)
