/*
 * Exposes the notification request as a cold flow of UI states: Loading, then Empty or Success, or
 * Error if anything throws.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.NotificationDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.ProfileRepository
import state.EmptyState
import state.ErrorState
import state.LoadingState
import state.SuccessState
import state.UiState

class NotificationViewModel(private val client: ShopClient, private val profile: ProfileRepository) : ViewModel() {

    /** The shop's and the customer's notifications, asked for again each time the screen shows. */
    val state: Flow<UiState> = flow {
        emit(LoadingState)
        val dto = client.get<NotificationDto>("notifications", NotificationDto::class.java, mapOf("id_customer" to profile.customerId))
        // Empty covers both a missing notifications element and an empty list.
        emit(if (dto.notifications?.notification.isNullOrEmpty()) EmptyState else SuccessState(dto))
    }.flowOn(Dispatchers.IO).catch { emit(ErrorState(it)) }
}
