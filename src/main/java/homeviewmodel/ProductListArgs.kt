package homeviewmodel

import kotlin.coroutines.Continuation

/** The device registration task (HomeFragment names it ProductListArgs): posts [body] to `registergcmuser`. */
class ProductListArgs(
    private val viewModel: HomeViewModel,
    private val body: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = viewModel.register(body)
}
