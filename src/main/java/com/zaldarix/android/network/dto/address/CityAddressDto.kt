/*
 * Maps one city record from JSON through Gson, keeping the ids and the active flag as raw strings.
 */
package com.zaldarix.android.network.dto.address

import com.google.gson.annotations.SerializedName

data class CityAddressDto(

		@field:SerializedName("id_city")
	val idCity: String,

		@field:SerializedName("id_state")
	val idState: String,

		@field:SerializedName("name")
	val name: String,

		@field:SerializedName("active")
	val active: String
)
