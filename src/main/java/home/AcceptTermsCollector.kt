/*
 * Collector for the terms screen, run as a suspend function that receives a coroutine scope.
 */
package home

import androidx.core.text.HtmlCompat
import com.zaldarix.android.home.presentation.AcceptTermsFragment
import com.zaldarix.android.network.dto.TermsAndConditionDto
import kotlinx.coroutines.CoroutineScope
import main.MainViewModel
import resource.Failure
import resource.Loading
import resource.Success
import utils.ErrorHandler
import kotlin.coroutines.Continuation

/** Shows the terms request on the screen: the loader while it runs, then the text or the error. */
class AcceptTermsCollector(
    private val viewModel: MainViewModel,
    private val fragment: AcceptTermsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends while the flow emits, so this call returns only when the flow completes
        // or the collecting coroutine is cancelled.
        viewModel.termsResult.collect { result ->
            AcceptTermsFragment.setAnimationVisible(fragment, result is Loading)
            // The loader shows only during Loading. Success renders the content as legacy HTML,
            // with null content giving empty text, and a Failure goes to ErrorHandler. Other
            // states change nothing.
            when (result) {
                is Success<*> -> fragment.binding.acceptTextView.text = HtmlCompat.fromHtml(
                    (result.data as TermsAndConditionDto).content.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                is Failure -> ErrorHandler.handle(result.error, fragment.requireContext())
                else -> Unit
            }
        }
    }
}
