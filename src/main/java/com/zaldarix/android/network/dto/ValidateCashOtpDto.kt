/*
 * Gson maps five JSON keys onto these read-only string fields, renaming snake_case keys such as
 * order_message to camelCase properties.
 */
package com.zaldarix.android.network.dto

import com.google.gson.annotations.SerializedName

data class ValidateCashOtpDto(
    @SerializedName("code")
val code: String,
    @SerializedName("msg")
val msg: String,
    @SerializedName("order_message")
val orderMessage: String,
    @SerializedName("confirm_message")
val confirmMessage: String,
    @SerializedName("reference")
val reference: String
    )
