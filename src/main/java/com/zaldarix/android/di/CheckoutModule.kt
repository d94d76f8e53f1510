package com.zaldarix.android.di

import org.koin.dsl.module

/** Basket and checkout: view models and singles. */
val checkoutModule = module {
}
