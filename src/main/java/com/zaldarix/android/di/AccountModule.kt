/*
 * Registers the account view models and a use case with Koin. Each get() resolves the dependency
 * by the parameter type it fills, from any loaded module that declares it.
 */
package com.zaldarix.android.di

import account.ContentViewModel
import account.EditProfileViewModel
import account.ProfileUseCase
import account.RegisterViewModel
import com.zaldarix.android.account.presentation.login.VerifyOtpViewModel
import login.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Account: view models and singles. */
val accountModule = module {
    // A factory, so every injection builds a new ProfileUseCase.
    factory { ProfileUseCase(get()) }

    viewModel { ContentViewModel(get()) }
    viewModel { LoginViewModel(get(), get()) }
    viewModel { RegisterViewModel(get(), get()) }
    viewModel { EditProfileViewModel(get(), get()) }
    viewModel { VerifyOtpViewModel(get(), get()) }
}
