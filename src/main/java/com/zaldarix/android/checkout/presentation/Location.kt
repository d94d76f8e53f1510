/*
 * Address roles. AddressSelector sends BILLING picks as billing_address and all others as
 * shipping_address.
 */
package com.zaldarix.android.checkout.presentation

enum class Location {
    SHIPPING, BILLING
}
