@file:JvmName("CoroutineUtils")

package util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import kotlin.coroutines.CoroutineContext

/**
 * Emits [Loading], runs [block] on [dispatcher] and emits its value as [Success] (a [Resource] value
 * as it is), or [Failure] when it throws. Java calls it `CoroutineUtils.launch`.
 */
@JvmName("launch")
fun launchRequest(
    target: MutableSharedFlow<Resource<*>>,
    scope: CoroutineScope,
    dispatcher: CoroutineContext,
    block: suspend () -> Any?
): Job = scope.launch {
    target.emit(Loading)
    val result = try {
        withContext(dispatcher) { block() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e)
    }
    target.emit(result as? Resource<*> ?: Success(result))
}
