/*
 * Result wrapper: Loading while a request runs, then Success with data or Failure with the thrown
 * error.
 */
package resource

sealed class Resource<out T>

data class Success<out T>(val data: T) : Resource<T>()

data class Failure(val error: Throwable) : Resource<Nothing>()

object Loading : Resource<Nothing>()
