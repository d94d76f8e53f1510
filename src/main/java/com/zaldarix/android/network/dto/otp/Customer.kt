/*
 * Holds the customer record that Gson reads from the JSON of an OTP response, binding each key to
 * a property through its serialized name.
 */
package com.zaldarix.android.network.dto.otp

import com.google.gson.annotations.SerializedName

/**
 * Most values are typed as strings, including flag-like ones such as active and is_guest. id is
 * the only Int, and id_guest is typed Any, so Gson fills it with whatever JSON type arrives, such
 * as a Double for a number.
 */
data class Customer(
    @SerializedName("active")
    val active: String,
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("company")
    val company: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("firstname")
    val firstname: String?,
    @SerializedName("geoloc_id_country")
    val geolocIdCountry: String,
    @SerializedName("geoloc_id_state")
    val geolocIdState: String,
    @SerializedName("geoloc_postcode")
    val geolocPostcode: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("id_gender")
    val idGender: String?,
    @SerializedName("id_guest")
    val idGuest: Any,
    @SerializedName("is_guest")
    val isGuest: String,
    @SerializedName("last_passwd_gen")
    val lastPasswdGen: String,
    @SerializedName("lastname")
    val lastname: String?,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("phone_mobile")
    val phoneMobile: String,
    @SerializedName("registered_by")
    val registeredBy: String
)
