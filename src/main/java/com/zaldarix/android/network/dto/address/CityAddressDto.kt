package com.zaldarix.android.network.dto.address

import ha.b_2

/**
 * Every property is non-null and has no default, so each of the four keys must be supplied.
 */
data class CityAddressDto(

		@field:b_2("id_city")
	val idCity: String,

		@field:b_2("id_state")
	val idState: String,

		@field:b_2("name")
	val name: String,

		@field:b_2("active")
	val active: String
)
