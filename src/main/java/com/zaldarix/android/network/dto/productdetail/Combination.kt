package com.zaldarix.android.network.dto.productdetail

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One combination of attribute values: id_attributes lists the Values.idAttribute of the
 * combination, comma separated; quantity and price stay raw strings.
 */
@Root(name = "combination", strict = false)
data class Combination @JvmOverloads constructor(
    @field:Element(name = "id_product_attribute", required = false)
    var idProductAttribute: String? = null,
    @field:Element(name = "quantity", required = false)
    var quantity: String? = null,
    @field:Element(name = "price", required = false)
    var price: String? = null,
    @field:Element(name = "id_attributes", required = false)
    var idAttributes: String? = null
)
