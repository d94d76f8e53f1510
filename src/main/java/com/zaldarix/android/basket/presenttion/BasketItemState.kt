package com.zaldarix.android.basket.presenttion

/**
 * Progress of a row action (basket line update, order reorder or invoice): REST when idle,
 * LOADING while its request runs.
 */
enum class BasketItemState {
    REST,
    LOADING
}
