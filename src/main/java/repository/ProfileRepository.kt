package repository

import account.UserInfo
import android.content.Context
import com.google.gson.Gson
import java.util.Locale

/** The logged-in customer, the terms acceptance and the search history, kept in SharedPreferences. */
class ProfileRepository(context: Context) {

    private val prefs = context.getSharedPreferences("profile", Context.MODE_PRIVATE)

    var customerId: String?
        get() = prefs.getString(CUSTOMER_ID, null)
        set(value) = prefs.edit().putString(CUSTOMER_ID, value).apply()

    /** Another cart (a new one after an order, or none) starts with no products counted. */
    var cartId: String?
        get() = prefs.getString(CART_ID, null)
        set(value) {
            if (value != cartId) cartCount = 0
            prefs.edit().putString(CART_ID, value).apply()
        }

    /** The products in the cart as the service last counted them; the product list's badge shows it. */
    var cartCount: Int
        get() = prefs.getInt(CART_COUNT, 0)
        set(value) = prefs.edit().putInt(CART_COUNT, value).apply()

    var token: String?
        get() = prefs.getString(TOKEN, null)
        set(value) = prefs.edit().putString(TOKEN, value).apply()

    /** JSON list of past queries, "" when none. */
    var searchList: String
        get() = prefs.getString(SEARCH_LIST, null) ?: ""
        set(value) = prefs.edit().putString(SEARCH_LIST, value).apply()

    fun isLoggedIn(): Boolean = !customerId.isNullOrEmpty()

    fun hasAcceptedTerms(): Boolean = prefs.getBoolean(TERMS_ACCEPTED, false)

    fun acceptTerms() = prefs.edit().putBoolean(TERMS_ACCEPTED, true).apply()

    fun getUserInfo(): UserInfo? = prefs.getString(USER_INFO, null)?.let { Gson().fromJson(it, UserInfo::class.java) }

    fun saveUserInfo(info: UserInfo) = prefs.edit().putString(USER_INFO, Gson().toJson(info)).apply()

    fun customerId() = customerId

    fun cartId() = cartId

    fun userId() = customerId

    fun token() = token

    fun language(): String = Locale.getDefault().language

    private companion object {
        const val CUSTOMER_ID = "customer_id"
        const val CART_ID = "cart_id"
        const val CART_COUNT = "nop"
        const val TOKEN = "token"
        const val SEARCH_LIST = "search_list"
        const val TERMS_ACCEPTED = "terms_accepted"
        const val USER_INFO = "user_info"
    }
}
