/*
 * Wraps the notification list inline, so its entries sit directly inside the notifications
 * element.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "notifications", strict = false)
data class Notifications(
    @field:ElementList(inline = true, name = "notifications", required = false)
    var notification: List<Notification>? = null
)
