/*
 * Reads a prestashop-rooted error reply and exposes its errors element as ZaldarixError.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "prestashop", strict = false)
data class BaseError(@field:Element(name = "errors", required = false)
                     var errors: ZaldarixError? = null)
