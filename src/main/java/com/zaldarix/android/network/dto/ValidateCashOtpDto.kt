package com.zaldarix.android.network.dto

import ha.JsonName

/**
 * Every field is non-null with no default, so all five values are needed to construct it.
 */
data class ValidateCashOtpDto(
    @JsonName("code")
val code: String,
    @JsonName("msg")
val msg: String,
    @JsonName("order_message")
val orderMessage: String,
    @JsonName("confirm_message")
val confirmMessage: String,
    @JsonName("reference")
val reference: String
    )
