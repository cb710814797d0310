/*
 * Hilt module that builds the manager from the application context, scoped as a singleton so every
 * injection point shares one instance.
 */
package com.jaldara.cee.onetrust.di

import android.content.Context
import com.jaldara.cee.onetrust.OneTrustManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class OneTrustInjectionModule {

    @Provides
    @Singleton
    fun provideOneTrustManager(
        @ApplicationContext context: Context
    ): OneTrustManager = OneTrustManager(context)
}
