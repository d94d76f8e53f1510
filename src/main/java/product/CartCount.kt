package product

import android.content.SharedPreferences
import com.zaldarix.android.network.dto.addtocart.AddToCartDto
import repository.ProfileRepository

/** Keeps the cart the service answered with: its id in the session, its product count in "nop". */
fun AddToCartDto.keepCart(session: ProfileRepository, prefs: SharedPreferences): Int {
    response?.idCart?.let { session.cartId = it }
    val count = response?.nbProducts?.toIntOrNull() ?: 0
    prefs.edit().putInt("nop", count).apply()
    return count
}
