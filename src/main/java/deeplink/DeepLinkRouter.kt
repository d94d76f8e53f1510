package deeplink

/** Routes in-app links (shopapp://...); MainActivity sets the navigator. */
object DeepLinkRouter {

    lateinit var navigator: Navigator

    fun interface Navigator {
        fun navigate(link: String)
    }
}
