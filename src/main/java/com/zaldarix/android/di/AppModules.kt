/*
 * Registers app-wide Koin singletons for ShopClient and ProfileRepository, plus MainViewModel.
 */
package com.zaldarix.android.di

import com.zaldarix.android.network.ShopClient
import main.MainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.ProfileRepository

val appModules = module {
    single { ShopClient() }
    // androidContext() works only if startKoin has set a context; otherwise resolution fails.
    single { ProfileRepository(androidContext()) }

    viewModel { MainViewModel(get()) }
}
