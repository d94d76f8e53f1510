/*
 * Gathers an order's optional nested XML sections (rows, delivery and invoice addresses, currency
 * details and discounts) into one object.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "associations", strict = false)
data class Associations @JvmOverloads constructor(@field:Element(name = "order_rows", required = false)
                   var orderRows: OrderRows? = null,
                   @field:Element(name = "delivery_address", required = false)
                   var deliveryAddress: DeliveryAddress? = null,
                   @field:Element(name = "invoice_address", required = false)
                   var invoiceAddress: InvoiceAddress? = null,
                   @field:Element(name = "currency_details", required = false)
                   var currencyDetails: CurrencyDetails? = null,
                   @field:Element(name = "discounts", required = false)
                   var discounts: Discounts? = null,
                   )
