/*
 * Feeds hand-written XML answers through Simple XML's Persister in non-strict mode and checks that
 * each DTO tree maps nested lists, optional elements and text values as the client expects; one
 * test reads JSON answers with Gson instead. The read helper wraps every XML body in a prestashop
 * root element, so each test writes only the inner elements. Several tests also read a minimal
 * answer and check that an absent element leaves its field null, not an empty list.
 */
package com.zaldarix.android.network.dto

import com.google.gson.Gson
import com.zaldarix.android.network.dto.address.CityAddressDto
import com.zaldarix.android.network.dto.basket.BasketDto
import com.zaldarix.android.network.dto.homepage.HomeDto
import com.zaldarix.android.network.dto.productdetail.ProductDetailDto
import com.zaldarix.android.network.dto.productlist.BrandProductListDto
import com.zaldarix.android.network.dto.productlist.ProductListDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.simpleframework.xml.core.Persister

/** Answers of the wire shapes in gaps/api.md §2, read non-strict as the client reads them. */
class DtoParsingTest {

    /**
     * Prepends an XML declaration, wraps the body in the prestashop root and reads it as T, which
     * reified makes available as a class. The false strict flag makes Persister skip elements the
     * DTO does not map instead of failing, so answers may carry extra fields.
     */
    private inline fun <reified T> read(body: String): T =
        Persister().read(T::class.java, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop>$body</prestashop>", false)

    /**
     * Derives the id, name and price from one argument: p("7") gives id 7, name P7 and price 7.00
     * followed by the currency. Later assertions rely on this pattern.
     */
    private fun p(id: String) = "<product><id_product>$id</id_product><name>P$id</name><price>$id.00 SYP</price></product>"

    @Test
    fun homePage() {
        // Covers every home page section in one answer. Each list-shaped section repeats its child
        // element, so an inline list must collect both entries, not only the first.
        val home = read<HomeDto>(
            "<banners><banner><image_link>b1</image_link></banner><banner><image_link>b2</image_link></banner></banners>" +
                "<slider><slide><product_name>Tea</product_name></slide></slider>" +
                "<menu_category><root_category><name>Food</name>" +
                "<children><name>Tea</name></children><children><name>Rice</name></children></root_category></menu_category>" +
                "<brands><brand><name>Acme</name><nb_products>2</nb_products></brand><brand><name>Best</name></brand></brands>" +
                "<mod_product_sliders><mod_product_slider><mod_product_list>" +
                "<mod_product><id_product>1</id_product></mod_product><mod_product><id_product>2</id_product></mod_product>" +
                "</mod_product_list></mod_product_slider></mod_product_sliders>" +
                "<product_block><block><products>${p("7")}${p("8")}</products></block></product_block>"
        )
        assertEquals(listOf("b1", "b2"), home.banners!!.bannerHome!!.map { it.imageLink })
        assertEquals("Tea", home.sliders!!.slide!!.single().productName)
        // Two children elements under one root_category must become a two-element list, kept in
        // document order.
        assertEquals(listOf("Tea", "Rice"), home.menuCategory!!.caterories!!.single().children!!.map { it.name })
        assertEquals(listOf("Acme", "Best"), home.brands!!.brand!!.map { it.name })
        // Only the first brand sends nb_products, and its value is compared as the string "2".
        assertEquals("2", home.brands!!.brand!![0].nbProducts)
        val slider = home.modProductSliders!!.modProductSlider!!.single()
        // The mod_product entries of the single list are read into modProductSlider, in order.
        assertEquals(listOf("1", "2"), slider.modProductList!!.single().modProductSlider!!.map { it.idProduct })
        val block = home.productBlock!!.block!!.single()
        // The block's products are read through the same modProductList and modProductSlider path
        // as the slider. Their names P7 and P8 come from p().
        assertEquals(listOf("P7", "P8"), block.modProductList!!.single().modProductSlider!!.map { it.name })
    }

    @Test
    fun productListAndItsEmptyPage() {
        // The same answer body is read into two DTO types below, so the category and brand product
        // lists must both accept this shape.
        val answer = "<category_name>Tea</category_name><products><allproducts>${p("1")}${p("2")}</allproducts>" +
            "<pagination><totalproducts>12</totalproducts><perpage>10</perpage><showingproducts>10</showingproducts></pagination></products>"
        val list = read<ProductListDto>(answer)
        assertEquals("Tea", list.categoryName)
        assertEquals(listOf("1", "2"), list.products!!.allproducts!!.product!!.map { it.idProduct })
        assertEquals("12", list.products!!.pagination!!.totalproducts)
        // The brand list type parses the same body. The second product's price is 2.00 plus the
        // currency suffix, from p("2").
        assertEquals("2.00 SYP", read<BrandProductListDto>(answer).products!!.allproducts!!.product!![1].price)

        // A page with pagination but no allproducts element leaves the list wrapper null rather
        // than empty, so callers must handle null when there are zero results.
        val empty = read<ProductListDto>("<products><pagination><totalproducts>0</totalproducts></pagination></products>")
        assertNull(empty.products!!.allproducts)
    }

    @Test
    fun productDetail() {
        // Nests attribute groups, their values, and combinations that link a product attribute id
        // to attribute ids. Combination 22 points at value 12, which is size L.
        val dto = read<ProductDetailDto>(
            "<product_link>http://127.0.0.1/p/5</product_link><product><name>Tea</name><old_price>10.00 SYP</old_price>" +
                "<new>1</new><image_links><image_link><large>i1</large></image_link><image_link><large>i2</large></image_link></image_links>" +
                "<attributes><attribute_set><attribute_name_value><attribute_group>Size</attribute_group>" +
                "<attribute><values><id_attribute>11</id_attribute><name>S</name></values><values><id_attribute>12</id_attribute><name>L</name></values></attribute>" +
                "</attribute_name_value></attribute_set><combinations>" +
                "<combination><id_product_attribute>21</id_product_attribute><id_attributes>11</id_attributes></combination>" +
                "<combination><id_product_attribute>22</id_product_attribute><id_attributes>12</id_attributes></combination>" +
                "</combinations></attributes>" +
                "<reviews><review><grade>5</grade></review><review><grade>3</grade></review></reviews></product>" +
                "<related_products><related_product><id_product>6</id_product><image_links><image_link><large>r6</large></image_link></image_links></related_product>" +
                "<related_product><id_product>7</id_product></related_product></related_products>"
        )
        val product = dto.product!!
        assertEquals("http://127.0.0.1/p/5", dto.productLink)
        assertEquals("Tea", product.name)
        assertEquals("10.00 SYP", product.oldPrice)
        // The new element is read into isNew as the string "1", not as a boolean.
        assertEquals("1", product.isNew)
        assertEquals(listOf("i1", "i2"), product.imageLinks!!.imageLink!!.map { it.large })
        val group = product.attributes!!.attributeSet!!.single().attributeNameValue!!.single()
        assertEquals(listOf("S", "L"), group.attribute!!.values!!.map { it.name })
        val combinations = product.attributes!!.combinations!!.single().combination!!
        assertEquals(listOf("21", "22"), combinations.map { it.idProductAttribute })
        assertEquals("12", combinations[1].idAttributes)
        assertEquals(listOf("5", "3"), product.reviews!!.review!!.map { it.grade })
        assertEquals(listOf("6", "7"), dto.relatedProducts!!.relatedProducts!!.map { it.idProduct })
        // Related products carry their own image_links, and only the first one has any.
        assertEquals("r6", dto.relatedProducts!!.relatedProducts!![0].imageLinks!!.imageLinks!!.single().large)

        // Without a reviews element, reviews stays null.
        assertNull(read<ProductDetailDto>("<product><name>Tea</name></product>").product!!.reviews)
    }

    @Test
    fun basketAndCartEnvelopes() {
        // The first product has attribute id 0 and a colour list, and the second has neither. The
        // vouchers element holds one voucher element plus repeated voucher_row elements, and these
        // map to different fields.
        val basket = read<BasketDto>(
            "<carts><status>1</status><cart><products>" +
                "<product><id_product_attribute>0</id_product_attribute>" +
                "<color_attribute_list><color_attribute><color>#FF0000</color></color_attribute></color_attribute_list></product>" +
                "<product><id_product_attribute>22</id_product_attribute></product></products>" +
                "<vouchers><voucher><total_value_real>5.00</total_value_real></voucher>" +
                "<voucher_row><code>A</code></voucher_row><voucher_row><code>B</code></voucher_row></vouchers>" +
                "</cart></carts>"
        )
        val cart = basket.carts!!.carts!!.single()
        assertEquals(listOf("0", "22"), cart.products!!.product!!.map { it.idProductAttribute })
        assertEquals("#FF0000", cart.products!!.product!![0].colorAttributeList!!.colorAttribute!!.single().color)
        // Repeated voucher_row elements fill the voucher list, while the lone voucher element
        // fills voucherDetail.
        assertEquals(listOf("A", "B"), cart.vouchers!!.voucher!!.map { it.code })
        assertEquals("5.00", cart.vouchers!!.voucherDetail!!.total_value_real)
        // A carts envelope that holds only a status leaves the cart list null.
        assertNull(read<BasketDto>("<carts><status>1</status></carts>").carts!!.carts)

        // Both delete answers share a response envelope with a status and a message. The cart one
        // also carries the product count.
        val removed = read<DeleteCartItemDto>("<response><status>1</status><message>Removed</message><nbProducts>3</nbProducts></response>")
        assertEquals("3", removed.response!!.nbProducts)
        assertEquals("Deleted", read<DeleteAddressDto>("<response><status>1</status><message>Deleted</message></response>").response!!.message)
    }

    @Test
    fun carriers() {
        // Carriers sit under an address row. The second carrier has no delay or price, and the
        // list must still parse.
        val dto = read<CarrierDto>(
            "<response><address_row><address_alias>Home</address_alias><carriers>" +
                "<carrier_row><name>Post</name><delay>3 days</delay><shipping_price>7.00</shipping_price></carrier_row>" +
                "<carrier_row><name>Express</name></carrier_row></carriers></address_row></response>"
        )
        val row = dto.response!!.addressRow!!
        assertEquals("Home", row.addressAlias)
        assertEquals(listOf("Post", "Express"), row.carriers!!.carrierRow!!.map { it.name })
        assertEquals("7.00", row.carriers!!.carrierRow!![0].shippingPrice)
    }

    @Test
    fun orderDetail() {
        // Reads the top-level totals and state, the nested messages, and associations that hold
        // order rows, two addresses and discounts. Snake_case property names such as total_paid
        // are used as they stand.
        val order = read<OrderDetailDto>(
            "<order><reference>ABCDEFGHI</reference><current_state_name>Paid</current_state_name>" +
                "<current_state_color>#32CD32</current_state_color><total_shipping>0</total_shipping>" +
                "<total_paid>15.00</total_paid><messages><message><comment>Ring twice</comment></message></messages><associations>" +
                "<order_rows><order_row><product_id>1</product_id></order_row>" +
                "<order_row><product_id>2</product_id></order_row></order_rows>" +
                "<delivery_address><city>Homs</city></delivery_address>" +
                "<invoice_address><city>Hama</city></invoice_address>" +
                "<discounts><discount><name>A</name><total_price>5.00</total_price></discount></discounts></associations></order>"
        ).orderDetail!!
        assertEquals("ABCDEFGHI", order.reference)
        assertEquals("#32CD32", order.current_state_color)
        assertEquals("0", order.total_shipping)
        assertEquals("15.00", order.total_paid)
        assertEquals("Ring twice", order.messages!!.messages!!.single().comment)
        val associations = order.associations!!
        assertEquals(listOf("1", "2"), associations.orderRows!!.orderRows!!.map { it.productId })
        assertEquals("Homs", associations.deliveryAddress!!.city)
        assertEquals("Hama", associations.invoiceAddress!!.city)
        assertEquals("5.00", associations.discounts!!.discount!!.single().totalPrice)

        // An order without a messages element leaves messages null.
        assertNull(read<OrderDetailDto>("<order><reference>X</reference></order>").orderDetail!!.messages)
    }

    @Test
    fun profileAndNotifications() {
        // The customer_details element is read into the response property. Birth date parts stay
        // strings, so the leading zeros in 05 and 07 are kept.
        val profile = read<CustomerProfileDto>(
            "<is_customer_active>1</is_customer_active><customer_details><years>1990</years><months>05</months><days>07</days>" +
                "<firstname>Rami</firstname><id_gender>1</id_gender></customer_details>"
        ).response!!
        assertEquals(listOf("1990", "05", "07"), listOf(profile.years, profile.months, profile.days))
        assertEquals("Rami", profile.firstname)
        assertEquals("1", profile.idGender)

        // Each orders element inside notifications becomes one notification.
        val notes = read<NotificationDto>(
            "<notifications><orders><title>Sale</title></orders><orders><title>Shipped</title></orders></notifications>"
        )
        assertEquals(listOf("Sale", "Shipped"), notes.notifications!!.notification!!.map { it.title })
        // An answer without a notifications element leaves the field null.
        assertNull(read<NotificationDto>("<is_customer_active>1</is_customer_active>").notifications)
    }

    @Test
    fun errorBody() {
        // An error answer nests errors, error, code and message. The code is compared as the
        // string "404".
        val error = read<BaseError>("<errors><error><code>404</code><message>Unknown order</message></error></errors>")
        assertEquals(listOf("404", "Unknown order"), error.errors!!.error!!.single().let { listOf(it.code, it.message) })
    }

    @Test
    fun jsonAnswersUseSerializedNames() {
        // A default Gson uses field names as keys, so the snake_case keys reach the camelCase
        // properties idMtn and idSyriatel only through their serialized names.
        val otp = Gson().fromJson("""{"code":"1","id_mtn":"m","id_syriatel":"s","message":"sent"}""", SendOtpDto::class.java)
        assertEquals(listOf("m", "s"), listOf(otp.idMtn, otp.idSyriatel))
        // A JSON array of cities is read into an array. The second entry has no id_state.
        val cities = Gson().fromJson("""[{"id_city":"1","id_state":"2","name":"Homs"},{"id_city":"3","name":"Hama"}]""",
            Array<CityAddressDto>::class.java)
        assertEquals(listOf("1", "3"), cities.map { it.idCity })
        assertEquals("2", cities[0].idState)
    }
}
