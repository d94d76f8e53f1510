package com.zaldarix.android.basket.presenttion.discount.presentation

import androidx.lifecycle.Observer
import com.zaldarix.android.network.dto.DiscountDto

/** An applied code is used up: the field is emptied (the state collector shows the answer). */
class DiscountResultObserver(private val fragment: VouchersFragment) : Observer<DiscountDto> {
    override fun onChanged(dto: DiscountDto) {
        fragment.binding?.discount?.text = null
    }
}
