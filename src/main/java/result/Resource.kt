/*
 * Same three states as resource.Resource, nested in the sealed class, with Error in place of
 * Failure.
 */
package result

sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(val error: Throwable) : Resource<Nothing>()

    object Loading : Resource<Nothing>()
}
