/*
 * Models the JSON answer to an OTP check, with a result code, a message and the matched customer.
 */
package com.zaldarix.android.network.dto.otp

import com.google.gson.annotations.SerializedName

/**
 * customer is the only nullable property and nests the Customer type; new is the only Boolean.
 */
data class ValidateOtp(
    @SerializedName("code")
    val code: String,
    @SerializedName("customer")
    val customer: Customer?,
    @SerializedName("date_add")
    val dateAdd: String,
    @SerializedName("date_upd")
    val dateUpd: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("new")
    val new: Boolean,
    @SerializedName("cartId")
    val cartId:String
)
