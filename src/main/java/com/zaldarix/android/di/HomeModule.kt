package com.zaldarix.android.di

import org.koin.dsl.module

/** Home: view models and singles. */
val homeModule = module {
}
