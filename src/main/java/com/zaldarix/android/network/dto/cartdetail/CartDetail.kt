package com.zaldarix.android.network.dto.cartdetail

import com.zaldarix.android.network.dto.basket.Vouchers
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Cart detail read from the "cart" XML element.
 */
@Root(name = "cart",strict = false)
data class CartDetail(

    @field:Element(name = "voucher_enabled",required = false)
    var voucherEnable : String? = null,

    @field:Element(name = "price_display_exclusive",required = false)
    var priceDisplayExclusive: String? = null,

    @field:Element(name = "id_cart",required = false)
    var idCart: String? = null,

    @field:Element(name = "id_carrier",required = false)
    var idCarrier: String? = null,

    @field:Element(name = "id_lang",required = false)
    var idLang: String? = null,

    @field:Element(name = "id_address_delivery",required = false)
    var idAddressDelivery: String? = null,

    @field:Element(name = "id_address_invoice",required = false)
    var idAddressInvoice: String? = null,

    @field:Element(name = "id_currency",required = false)
    var id_currency: String? = null,

    @field:Element(name = "id_customer",required = false)
    var idCustomer: String? = null,

    @field:Element(name = "id_guest",required = false)
    var idGuest: String? = null,

    @field:Element(name = "carrier_name",required = false)
    var carrierName: String? = null,

    @field:Element(name = "address_exist",required = false)
    var addressExist: String? = null,

    @field:Element(name = "conversion_rate",required = false)
    var conversionRate: String? = null,

    @field:Element(name = "nb_total_products",required = false)
    var nbTotalProducts: String? = null,

    @field:Element(name = "shipping_cost",required = false)
    var shippingCost: String? = null,

    @field:Element(name = "shipping_cost_float",required = false)
    var shippingCostFloat: String? = null,

    @field:Element(name = "product_total",required = false)
    var productTotal: String? = null,

    @field:Element(name = "free_shipping",required = false)
    var freeShipping: String? = null,

    @field:Element(name = "show_tax",required = false)
    var showTax: String? = null,

    @field:Element(name = "total_tax",required = false)
    var totalTax: String? = null,

    @field:Element(name = "total",required = false)
    var total: String? = null,

    @field:Element(name = "cart_total_order",required = false)
    var cartTotalOrder: String? = null,

    @field:Element(name = "vouchers",required = false)
    var vouchers: Vouchers? = null,

    @field:Element(name = "products",required = false)
    var products: ProductsDetail? = null,

    @field:Element(name = "total_value_real_with_currency",required = false)
    var totalValueRealWithCurrency: String? = null

)
