/*
 * Wraps MainViewModel.terms as a suspend function value; the continuation argument is ignored.
 */
package main

import kotlin.coroutines.Continuation

class MainViewModelTask(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = viewModel.terms()
}
