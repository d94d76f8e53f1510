/*
 * Maps one contact XML element to three optional string fields, each defaulting to an empty
 * string.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * JvmOverloads also yields a no-argument constructor, since every parameter has a default.
 */
@Root(name = "contact", strict = false)
data class Contact @JvmOverloads constructor(
  @field:Element(name = "id_contact", required = false)
  var idContact: String? = "",

  @field:Element(name = "name", required = false)
  var name: String? = "",

  @field:Element(name = "description", required = false)
  var description: String? = ""
) {


}
