package com.zaldarix.android.network

import com.zaldarix.android.network.dto.CreateOrderDto
import com.zaldarix.android.network.dto.DiscountDto
import com.zaldarix.android.network.dto.LoginDto
import com.zaldarix.android.network.dto.addtocart.AddToCartDto
import com.zaldarix.android.network.dto.cartdetail.CartDetail
import com.zaldarix.android.network.dto.cartdetail.CartDetailDto
import com.zaldarix.stub.ShopServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import utils.ErrorHandler

/** The client against the replacement service, called as the view models call it. */
class ShopClientTest {
    private lateinit var client: ShopClient
    private lateinit var customer: String
    private lateinit var cart: String

    @Before
    fun logIn() {
        server.reset()
        client = ShopClient(server.baseUrl())
        val login = client.post<LoginDto>("login", LoginDto::class.java, body("login", "email" to "rami@example.com", "passwd" to "secret123")).response!!
        customer = login.idCustomer!!
        cart = login.idCart!!
    }

    private fun body(op: String, vararg params: Pair<String, String?>) = ErrorHandler.buildRequestBody(mapOf(*params), op)

    private fun cart(): CartDetail =
        client.get<CartDetailDto>("cartdetail", CartDetailDto::class.java, mapOf("id_customer" to customer, "id_cart" to cart))
            .cartsDetail?.cart?.firstOrNull() ?: CartDetail()

    private fun addToBasket(product: String, direction: String) = client.post<AddToCartDto>(
        "updatecart", AddToCartDto::class.java,
        ErrorHandler.basketBody(customer, cart, "1", product, "1", null, direction)
    )

    private fun failure(call: () -> Unit): ShopException =
        try { call(); throw AssertionError("no failure") } catch (e: ShopException) { e }

    @Test
    fun cartGrowsAndShrinksAndItsTotalsFollow() {
        addToBasket("2", "up")
        addToBasket("2", "up")
        addToBasket("4", "up")
        assertEquals("3", cart().nbTotalProducts)
        assertEquals(145.0, cart().productTotal!!.filter { it.isDigit() || it == '.' }.toDouble(), 0.001)

        addToBasket("2", "down")
        assertEquals("2", cart().nbTotalProducts)
        assertEquals(100.0, cart().productTotal!!.filter { it.isDigit() || it == '.' }.toDouble(), 0.001)
    }

    @Test
    fun voucherIsAppliedOrRefusedWithItsMessage() {
        addToBasket("2", "up")
        val before = cart().total
        val applied = client.post<DiscountDto>("discount", DiscountDto::class.java,
            body("discount", "id_customer" to customer, "id_cart" to cart, "code" to "WELCOME10", "op" to "add"))
        assertNotNull(applied.response!!.message)
        assertNotEquals(before, cart().total)

        val refused = failure {
            client.post<DiscountDto>("discount", DiscountDto::class.java,
                body("discount", "id_customer" to customer, "id_cart" to cart, "code" to "SPRING20", "op" to "add"))
        }
        assertTrue(refused.message!!.isNotBlank())
        assertEquals(409, refused.httpCode)
    }

    @Test
    fun orderIsPlacedFromTheCartAndANewCartFollows() {
        addToBasket("4", "up")
        client.post<Any>("updatecartaddress", com.zaldarix.android.network.dto.UpdateCartAddressDto::class.java,
            body("updatecartaddress", "id_customer" to customer, "id_cart" to cart, "id_address_delivery" to "1", "id_address_invoice" to "1"))
        client.post<Any>("updatecartshipping", com.zaldarix.android.network.dto.UpdateCartShippingDto::class.java,
            body("updatecartshipping", "id_cart" to cart, "id_carrier" to "1"))
        val order = client.post<CreateOrderDto>("createorder", CreateOrderDto::class.java,
            body("createorder", "id_customer" to customer, "id_cart" to cart, "id_module" to "1", "customer_message" to "", "total_paid" to cart().total))
        assertEquals(9, order.order!!.reference!!.length)
        val next = order.nextIdCart ?: order.order!!.nextIdCart
        assertNotEquals(cart, next)
        cart = next!!
        assertEquals("0", cart().nbTotalProducts ?: "0")
    }

    @Test
    fun refusedLoginCarriesTheServiceMessage() {
        val refused = failure {
            client.post<LoginDto>("login", LoginDto::class.java, body("login", "email" to "rami@example.com", "passwd" to "wrong"))
        }
        assertEquals(401, refused.httpCode)
        assertTrue(refused.message!!.isNotBlank())
    }

    companion object {
        private lateinit var server: ShopServer

        @BeforeClass @JvmStatic fun startServer() { server = ShopServer.start(0) }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
