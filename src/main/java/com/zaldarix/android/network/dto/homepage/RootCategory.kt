/*
 * Maps a root_category element, carrying its icon, id and name as nullable text plus its Children
 * entries.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Unknown elements are ignored and absent ones leave null; children repeat inline with no wrapping
 * element.
 */
@Root(name = "root_category",strict = false)
 data class RootCategory @JvmOverloads constructor(
        @field:Element(name = "img_icon",required = false)
        var imgIcon: String?=null,
        @field:Element(name = "id_category",required = false)
        var idCategory : String?=null,
        @field:Element(name = "name",required = false)
        var name : String?=null,
        @field:ElementList(name = "children",required = false,inline = true)
        var children : List<Children>?=null
)
