/*
 * Registers the notification, order list and order detail view models with Koin. Only the order
 * detail takes a parameter from the caller: the order id.
 */
package com.zaldarix.android.di

import orderdetail.OrderDetailViewModel
import orderlist.OrderListViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.NotificationViewModel

/** Orders, notifications and the error screen: view models and singles. */
val ordersModule = module {
    viewModel { NotificationViewModel(get(), get()) }
    viewModel { OrderListViewModel(get(), get(), androidContext()) }
    viewModel { (orderId: String) -> OrderDetailViewModel(orderId, get(), get(), androidContext()) }
}
