/*
 * Collects each banner child of banners into a BannerHome item; this list has no required = false,
 * so Simple treats it as required.
 */
package com.zaldarix.android.network.dto.homepage

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "banners", strict = false)
data class Banners(

    @field:ElementList(name = "banner" , inline = true)
    var bannerHome: List<BannerHome>? = null,
)
