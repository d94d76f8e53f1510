/*
 * Describes one payment option read from a payment XML element. Every mapped value, ids and
 * position included, is kept as an optional string.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * isSelected has no Simple XML annotation, so parsing never fills it; it starts false for the app
 * to set. imagePath starts as an empty string, not null, and keeps that default when the element
 * is absent.
 */
@Root(name = "payment", strict = false)
data class Payment(
    @field:Element(name = "id_order_state", required = false)
    var idOrderState: String? = null,
    @field:Element(name = "id_module", required = false)
    var idModule: String? = null,
    @field:Element(name = "id_hook", required = false)
    var idHook: String? = null,
    @field:Element(name = "name", required = false)
    var name: String? = null,
    @field:Element(name = "position", required = false)
    var position: String? = null,
    @field:Element(name = "display_name", required = false)
    var displayName: String? = null,
    @field:Element(name = "display_text", required = false)
    var displayText: String? = null,
    @field:Element(name = "additional_information", required = false)
    var additionalInformation: String? = null,
    @field:Element(name = "image_path", required = false)
    var imagePath: String? = "",
    @field:Element(name = "id_bank", required = false)
    var idBank: String? = null,
    var isSelected: Boolean = false
)
