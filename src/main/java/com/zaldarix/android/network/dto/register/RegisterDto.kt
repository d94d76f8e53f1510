/*
 * Maps an XML prestashop root to its optional response child; other elements are ignored.
 */
package com.zaldarix.android.network.dto.register

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name ="prestashop", strict=false)
data class RegisterDto(
  @field:Element(name = "response",required = false)
  var response: ResponseRegister? = null
)
