package com.zaldarix.android

import android.app.Application
import com.google.firebase.FirebaseApp
import com.zaldarix.android.di.accountModule
import com.zaldarix.android.di.appModules
import com.zaldarix.android.di.catalogModule
import com.zaldarix.android.di.checkoutModule
import com.zaldarix.android.di.homeModule
import com.zaldarix.android.di.ordersModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class ZaldarixApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Options from res/values/firebase.xml, as Firebase's init provider would read them
        FirebaseApp.initializeApp(this)
        // One Koin per Application: Robolectric creates an Application per test in one process
        stopKoin()
        startKoin {
            androidContext(this@ZaldarixApp)
            modules(appModules, homeModule, catalogModule, accountModule, checkoutModule, ordersModule)
        }
    }
}
