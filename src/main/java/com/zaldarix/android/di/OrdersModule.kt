package com.zaldarix.android.di

import org.koin.dsl.module

/** Orders, notifications and the error screen: view models and singles. */
val ordersModule = module {
}
