/*
 * Holds one notification read from XML; each element may be absent and stays null, and the
 * unannotated uuid gets a new random value for each instance.
 */
package com.zaldarix.android.network.dto

import java.util.UUID
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict = false, parsing skips any child elements this class does not map instead of
 * failing.
 */
@Root(name = "orders", strict = false)
data class Notification(
    @field:Element(name = "title", required = false)
    var title: String? = null,
    @field:Element(name = "description", required = false)
    var description: String? = null,
    @field:Element(name = "type", required = false)
    var type: String? = null,
    @field:Element(name = "id_page", required = false)
    var idPage: String? = null,
    @field:Element(name = "image_link", required = false)
    var imageLink: String? = null,
    var uuid: String = UUID.randomUUID().toString()
)
