/*
 * Maps a prestashop response root carrying a customer activity flag and an optional wrapped list
 * of notifications.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class NotificationDto(
    @field:Element(name = "is_customer_active", required = false)
    var isCustomerActive: String? = null,
    @field:Element(name = "notifications", required = false)
    var notifications: Notifications? = null
)
