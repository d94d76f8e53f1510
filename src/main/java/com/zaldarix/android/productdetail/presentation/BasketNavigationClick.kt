/*
 * A click callback with no arguments. Each call sends the fixed basket deep link to the navigator
 * held by DeepLinkRouter.
 */
package com.zaldarix.android.productdetail.presentation

import deeplink.DeepLinkRouter

object BasketNavigationClick: () -> Unit {
    override fun invoke() {
        val link = "shopapp://app/basket"
        // Only in-app links are routed
        if (link.startsWith("shopapp://")) {
            DeepLinkRouter.navigator.navigate(link)
        } else {
            link.startsWith("http")
        }
    }

}
