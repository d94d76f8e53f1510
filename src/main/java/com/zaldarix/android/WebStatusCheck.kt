package com.zaldarix.android

/** Asks for the SamaPay payment's status while the page is shown. */
class WebStatusCheck(private val fragment: WebFragment) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.webViewModel.checkStatus(fragment.navArgsLazy.value.customerMessage)
    }
}
