/*
 * Carries the JSON reply to an OTP send request, which Gson reads through the serialized names.
 */
package com.zaldarix.android.network.dto

import com.google.gson.annotations.SerializedName

data class SendOtpDto(
    @SerializedName("code")
    val code: String,
    @SerializedName("id_mtn")
    val idMtn: String,
    @SerializedName("id_syriatel")
    val idSyriatel: String,
    @SerializedName("message")
    val message: String
)
