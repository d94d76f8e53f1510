package com.zaldarix.android.di

import org.koin.dsl.module

/** Catalogue: view models and singles. */
val catalogModule = module {
}
