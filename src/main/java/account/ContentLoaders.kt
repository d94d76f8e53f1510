/*
 * Suspend lambdas that fetch one content page each. ContentLoader asks the view model for its
 * type, and each subclass fixes that type string. The continuation constructor parameter is
 * accepted and ignored.
 */
package account

import kotlin.coroutines.Continuation

/** Loads the page of [type] (ContentFragment launches it). */
open class ContentLoader(private val viewModel: ContentViewModel, private val type: String) : suspend () -> Any? {
    /**
     * content() is not a suspend function, so the request runs on whatever thread the launching
     * coroutine uses.
     */
    override suspend fun invoke(): Any? = viewModel.content(type)
}

class PrivacyPolicyLoader(viewModel: ContentViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    ContentLoader(viewModel, "PRIVACY_POLICY")

class AboutUsLoader(viewModel: ContentViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    ContentLoader(viewModel, "ABOUT_US")

class TermsLoader(viewModel: ContentViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    ContentLoader(viewModel, "TERMS_AND_COND_ROOT")
