/*
 * Runs launchRequest with a block and reads what it emitted to the shared flow. A plain value
 * gives Loading then Success, a thrown exception gives Loading then Failure, and a Resource result
 * passes through unwrapped. A CancellationException cancels the job after only Loading.
 */
package util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success

// Dispatchers.Unconfined: the shared pools would initialise kotlin's Random outside Robolectric,
// which breaks android.os.Build for the Robolectric tests in the same JVM.
class CoroutineUtilsTest {

    /**
     * A replay of 5 keeps every emission in replayCache; each test emits at most two.
     */
    private val target = MutableSharedFlow<Resource<*>>(replay = 5)

    /**
     * Joining inside runBlocking ensures that every emission is done before the assertions; the
     * Job is returned for the cancellation test.
     */
    private fun run(block: suspend () -> Any?) = runBlocking {
        launchRequest(target, this, Dispatchers.Unconfined, block).apply { join() }
    }

    @Test
    fun valueIsSuccessAfterLoading() {
        run { "answer" }
        assertEquals(listOf(Loading, Success("answer")), target.replayCache)
    }

    @Test
    fun exceptionIsFailure() {
        val error = IllegalStateException("broken")
        run { throw error }
        assertEquals(listOf(Loading, Failure(error)), target.replayCache)
    }

    @Test
    fun resourcePassesThrough() {
        // A block returning a Resource must be emitted as is, not as Success(Success(null)).
        run { Success(null) }
        assertEquals(listOf(Loading, Success(null)), target.replayCache)
    }

    @Test
    fun cancellationIsRethrown() {
        // A cancellation must end the job as cancelled and emit no Failure after Loading.
        val job = run { throw CancellationException("stop") }
        assertTrue(job.isCancelled)
        assertEquals(listOf(Loading), target.replayCache)
    }
}
