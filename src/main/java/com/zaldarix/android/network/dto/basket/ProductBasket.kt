/*
 * Holds one basket product read from XML by the Simple XML deserializer. Every mapped value stays
 * the raw string from the document, and colour data is the nested ColorAttributeList. Each
 * parameter has a default and @JvmOverloads is applied, so a no-argument constructor exists and
 * the object can be built empty, then filled field by field. itemState has no XML annotation, so
 * it is never read from the document and starts as REST.
 */
package com.zaldarix.android.network.dto.basket

import com.zaldarix.android.basket.presenttion.BasketItemState
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict set to false, unknown child elements are skipped instead of failing the parse. Each
 * required = false leaves its field null when the element is missing.
 */
@Root(name = "product", strict = false)
data class ProductBasket @JvmOverloads constructor(
    @field:Element(name = "id_product", required = false)
    var idProduct: String? = null,
    @field:Element(name = "id_product_attribute", required = false)
    var idProductAttribute: String? = null,
    @field:Element(name = "cart_quantity", required = false)
    var cartQuantity: String? = null,
    @field:Element(name = "name", required = false)
    var name: String? = null,
    @field:Element(name = "description_short", required = false)
    var descriptionShort: String? = null,
    @field:Element(name = "reference", required = false)
    var reference: String? = null,
    @field:Element(name = "available_now", required = false)
    var availableNow: String? = null,
    @field:Element(name = "price", required = false)
    var price: String? = null,
    @field:Element(name = "active", required = false)
    var active: String? = null,
    @field:Element(name = "total", required = false)
    var total: String? = null,
    @field:Element(name = "image_link", required = false)
    var imageLink: String? = null,
    @field:Element(name = "attributes_small", required = false)
    var attributesSmall: String? = null,
    @field:Element(name = "attributes", required = false)
    var attributes: String? = null,
    @field:Element(name = "price_without_reduction", required = false)
    var priceWithoutReduction: String? = null,
    @field:Element(name = "price_with_reduction", required = false)
    var priceWithReduction: String? = null,
    @field:Element(name = "color_attribute_list", required = false)
    var colorAttributeList: ColorAttributeList? = null,
    var itemState: BasketItemState = BasketItemState.REST,
)
