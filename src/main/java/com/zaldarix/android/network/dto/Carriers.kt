/*
 * Holds the carrier_row entries read inline from a carriers XML element, without a wrapper
 * element.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Lax parsing skips unknown children.
 */
@Root(name = "carriers", strict = false)
data class Carriers(
  @field:ElementList(inline = true, name = "carrier_row", required = false)
  var carrierRow: List<CarrierRow>? = null
)
