/*
 * Reads the status, message and customer texts of an XML response element; each stays null when
 * absent, and the JvmOverloads constructor also has a no-argument form.
 */
package com.zaldarix.android.network.dto.register

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name="response", strict=false)
data class ResponseRegister @JvmOverloads constructor(

    @field:Element(name="status", required = false)
    var status:String? = null,

    @field:Element(name="message", required = false)
    var message:String? = null,

    @field:Element(name="customer", required = false)
    var customer:String? = null

)
