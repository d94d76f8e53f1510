package main

import androidx.lifecycle.ViewModel
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.TermsAndConditionDto
import kotlinx.coroutines.flow.MutableSharedFlow
import resource.Resource

/**
 * Offers the terms fetch and a flow for its result. With replay 1, a collector that subscribes
 * later still gets the last result.
 */
class MainViewModel(private val client: ShopClient) : ViewModel() {

    /** The terms and conditions request (AcceptTermsFragment). */
    @JvmField
    val termsResult = MutableSharedFlow<Resource<*>>(replay = 1)

    /**
     * This is not a suspend function, so the request runs on the caller's thread.
     */
    fun terms(): TermsAndConditionDto =
        client.get("termsandconditions", TermsAndConditionDto::class.java)
}
