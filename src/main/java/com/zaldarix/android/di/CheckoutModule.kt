/*
 * Registers the basket, checkout, payment and phone-number view models with Koin. Parameters in
 * parentheses come from the caller at lookup time, get() resolves the rest from the graph, and
 * androidContext() supplies the application context.
 */
package com.zaldarix.android.di

import checkout.AddressFormViewModel
import checkout.AddressListViewModel
import checkout.CheckoutData
import checkout.DeliveryMethodViewModel
import checkout.OrderSummaryViewModel
import com.zaldarix.android.network.dto.Address
import login.GetPhoneNumberViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import payment.PaymentViewModel
import payment.SessionViewModel
import viewmodel.BasketViewModel
import viewmodel.CheckoutViewModel
import viewmodel.DiscountViewModel
import viewmodel.WebViewModel

/** Basket and checkout: view models and singles. */
val checkoutModule = module {
    viewModel { BasketViewModel(get(), get()) }
    viewModel { DiscountViewModel(get(), get(), androidContext()) }
    viewModel { CheckoutViewModel(get(), get(), androidContext()) }
    viewModel { (address: Address?) -> AddressListViewModel(address, get(), get()) }
    viewModel { AddressFormViewModel(get(), get()) }
    // The CheckoutData parameter is required, so the caller must supply it when asking for this
    // view model.
    viewModel { (data: CheckoutData) -> DeliveryMethodViewModel(data, get(), get(), androidContext()) }
    viewModel { OrderSummaryViewModel(get(), get()) }
    viewModel { SessionViewModel() }
    // customerMessage and totalPaid are positional strings: swapping them at the call site would
    // compile and run.
    viewModel { (customerMessage: String, totalPaid: String) -> PaymentViewModel(customerMessage, totalPaid, get(), get()) }
    viewModel { (cashType: String?) -> GetPhoneNumberViewModel(cashType, get()) }
    viewModel { WebViewModel(get(), get()) }
}
