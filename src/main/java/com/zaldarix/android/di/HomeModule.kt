/*
 * Registers the home, brands and terms view models with Koin. BrandsViewModel receives the
 * application's Resources instead of a Context.
 */
package com.zaldarix.android.di

import brands.BrandsViewModel
import home.AcceptTermsViewModel
import homeviewmodel.HomeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Home: view models and singles. */
val homeModule = module {
    viewModel { BrandsViewModel(get(), get(), androidContext().resources) }
    viewModel { HomeViewModel(get(), get()) }
    viewModel { AcceptTermsViewModel() }
}
