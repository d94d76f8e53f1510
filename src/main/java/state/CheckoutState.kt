/*
 * Checkout progress: Loading, then Success, or Failure holding the thrown error.
 */
package state

sealed class CheckoutState {
    object Loading : CheckoutState()
    object Success : CheckoutState()
    class Failure(val error: Throwable) : CheckoutState()
}
