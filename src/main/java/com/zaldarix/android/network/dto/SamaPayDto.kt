/*
 * Holds a Gson-parsed JSON reply; SerializedName maps keys such as order_message to camelCase
 * properties, all declared as non-null strings.
 */
package com.zaldarix.android.network.dto

import com.google.gson.annotations.SerializedName

data class SamaPayDto(
    @SerializedName("responseCode")
    val responseCode: String,
    @SerializedName("result")
    val result: String,
    @SerializedName("order_message")
    val orderMessage: String,
    @SerializedName("confirm_message")
    val confirmMessage: String,
    @SerializedName("reference")
    val reference: String
)
