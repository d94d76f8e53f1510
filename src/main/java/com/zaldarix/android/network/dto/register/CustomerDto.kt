package com.zaldarix.android.network.dto.register

import ha.b_2

/**
 * Wire keys differ from property names; each comes from its b_2 annotation.
 */
data class CustomerDto(
    @field:b_2("id")
    val customerId: String,

    @field:b_2("firstname")
    val firstName:String,




    @field:b_2("lastname")
    val  lastname:String,

    @field:b_2("id_gender")
    val  idGender:String,

    @field:b_2("phone_mobile")
    val  phoneMobile:String,

    @field:b_2("email")
    val  email:String,

    @field:b_2("registered_by")
    val  registeredBy:String

)
