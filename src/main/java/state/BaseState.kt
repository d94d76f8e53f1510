/*
 * States a screen can be in: Default, Progress, the error kinds, or DataSuccess with its data;
 * only ErrorWithTitleMsg carries a message.
 */
package state

sealed class BaseState<out T>

data class DataSuccess<out T>(val data: T) : BaseState<T>()

object Default : BaseState<Nothing>()

object Progress : BaseState<Nothing>()

object Error : BaseState<Nothing>()

object ErrorWithMsg : BaseState<Nothing>()

data class ErrorWithTitleMsg(val errorMessage: String) : BaseState<Nothing>()
