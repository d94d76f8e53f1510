package brands

import com.zaldarix.android.home.presentation.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.takeWhile
import resource.Failure
import resource.Loading
import utils.ErrorHandler
import kotlin.coroutines.Continuation

/** The loader while the home page loads; a failure is shown to the user. */
class HomeLaunchBlock(
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Home leaves for the splash before its view lifecycle starts, so that scope is never
        // cancelled: collect only while the view this block was launched for is shown.
        val binding = fragment.binding
        fragment.brandsViewModel.state.takeWhile { fragment.binding === binding }.collect {
            fragment.setLoaderVisible(it is Loading)
            if (it is Failure) ErrorHandler.handle(it.error, fragment.requireContext())
        }
    }
}
