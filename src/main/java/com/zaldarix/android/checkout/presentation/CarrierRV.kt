package com.zaldarix.android.checkout.presentation

/** A carrier row of the delivery step: [price] is the service's shipping price text for this cart. */
class CarrierRV(
    val idCarrier: String?, val name: String?, val delay: String?, val logo: String?, val price: String?, var isSelected: Boolean
)
