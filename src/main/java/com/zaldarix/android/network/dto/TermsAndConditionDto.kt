/*
 * Reads the text of the content element under a prestashop root, leaving null when it is absent.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class TermsAndConditionDto(

    @field:Element(name = "content", required = false)
    var content: String? = null

)
