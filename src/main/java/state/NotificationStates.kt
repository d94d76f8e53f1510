/*
 * Notification screen states: loading, empty, loaded with a notification DTO that may be null, or
 * failed with the thrown error.
 */
package state

import com.zaldarix.android.network.dto.NotificationDto

/** What the notification screen shows. */
sealed class UiState

object LoadingState : UiState()

object EmptyState : UiState()

data class SuccessState(val data: NotificationDto?) : UiState()

data class ErrorState(val error: Throwable) : UiState()
