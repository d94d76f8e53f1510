/*
 * Gathers repeated suggestion elements into a list; inline = true reads them directly inside
 * suggestions, with no extra wrapping element.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "suggestions", strict = false)
data class Suggestions(

    @field:ElementList(name = "suggestion", inline = true, required = false)
    var suggestion: List<Suggestion>? = null,

    )
