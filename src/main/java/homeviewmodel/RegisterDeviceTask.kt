package homeviewmodel

import kotlin.coroutines.Continuation

/** The device registration task: posts [body] to `registergcmuser`. */
class RegisterDeviceTask(
    private val viewModel: HomeViewModel,
    private val body: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = viewModel.register(body)
}
