package state

/** What the voucher screen shows while a code is applied (open: its collector ignores other states). */
abstract class DiscountState

object Loading : DiscountState()

data class Success(val data: Any?) : DiscountState()

data class Failure(val error: InputError) : DiscountState()

/** Why a code was refused: by the service, by the screen's own check, or by the connection. */
sealed class InputError(val message: String) {
    class Server(message: String) : InputError(message)
    class Validation(message: String) : InputError(message)
    class Network(message: String) : InputError(message)
}
