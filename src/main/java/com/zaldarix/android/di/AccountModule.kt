package com.zaldarix.android.di

import org.koin.dsl.module

/** Account: view models and singles. */
val accountModule = module {
}
