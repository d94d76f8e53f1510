package account

/** What the profile screen keeps of the customer besides the service's profile. */
data class UserInfo(
    val phone: String? = null,
    val gender: String? = null
)
