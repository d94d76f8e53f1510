/*
 * Maps a response XML element to nullable status, message and customer_notification_key strings,
 * each left null when the element is absent.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "response", strict = false)
data class ResponseRegisterToken @JvmOverloads constructor(
    @field:Element(name = "status",required = false)
    var status: String? =null,
    @field:Element(name = "message",required = false)
    var message: String? =null,
    @field:Element(name = "customer_notification_key",required = false)
    var customerNotificationKey: String? =null)
