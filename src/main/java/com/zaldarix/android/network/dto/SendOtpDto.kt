package com.zaldarix.android.network.dto

import ha.b_2

/**
 * All four fields are non-null Strings without defaults, so each must be supplied on construction.
 */
data class SendOtpDto(
    @b_2("code")
    val code: String,
    @b_2("id_mtn")
    val idMtn: String,
    @b_2("id_syriatel")
    val idSyriatel: String,
    @b_2("message")
    val message: String
)
