package com.zaldarix.android.network.dto.register

import com.google.gson.annotations.SerializedName

/**
 * Wire keys differ from property names; each comes from its SerializedName annotation.
 */
data class CustomerDto(
    @field:SerializedName("id")
    val customerId: String,

    @field:SerializedName("firstname")
    val firstName:String,




    @field:SerializedName("lastname")
    val  lastname:String,

    @field:SerializedName("id_gender")
    val  idGender:String,

    @field:SerializedName("phone_mobile")
    val  phoneMobile:String,

    @field:SerializedName("email")
    val  email:String,

    @field:SerializedName("registered_by")
    val  registeredBy:String

)
