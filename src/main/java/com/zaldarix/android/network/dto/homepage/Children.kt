/*
 * Maps one children element (an icon, a category id and a name) onto optional strings.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Missing elements stay null, and unknown ones are ignored because parsing is non-strict.
 */
@Root(name = "children", strict = false)
data class Children @JvmOverloads constructor(
 @field:Element(name = "img_icon", required = false)
    var imgIcon:String? = null,
  @field:Element(name = "id_category", required = false)
    var idCategory:String? = null,
  @field:Element(name = "name", required = false)
    var name:String? = null
)
