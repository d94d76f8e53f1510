/*
 * Describes one address form field by its key, whether it is required and the label to show.
 */
package com.zaldarix.android.network.dto.address

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The property filedName reads the field_name element, because the annotation, not the property
 * name, sets the XML binding.
 */
@Root(name = "field", strict = false)
data class Field @JvmOverloads constructor(
        @field:Element(name = "field_name", required = false)
        var filedName: String? = null,
        @field:Element(name = "required", required = false)
        var required: String? = null,
        @field:Element(name = "display_name", required = false)
        var displayName: String? = null
) {
}
