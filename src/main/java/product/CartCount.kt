package product

import com.zaldarix.android.network.dto.addtocart.AddToCartDto
import repository.ProfileRepository

/** Keeps the cart the service answered with: its id and its product count in the session. */
fun AddToCartDto.keepCart(session: ProfileRepository): Int {
    response?.idCart?.let { session.cartId = it }
    session.cartCount = response?.nbProducts?.toIntOrNull() ?: 0
    return session.cartCount
}
