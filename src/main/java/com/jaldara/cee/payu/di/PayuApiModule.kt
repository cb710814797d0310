/*
 * Wires a Retrofit-based HTTP stack into dependency injection. A single OkHttpClient carrying a
 * Chucker interceptor feeds a Retrofit built with Gson conversion and the base URL from
 * payuApiUrl, and that Retrofit creates the UserApi and PayuApi interfaces. The client and
 * interceptor are singletons, while Retrofit and the API objects are unscoped. Each injection
 * therefore builds a new Retrofit around the shared client.
 */
package com.jaldara.cee.payu.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.jaldara.cee.payu.data.PayuApi
import com.jaldara.cee.payu.data.UserApi
import com.jaldara.cee.payu.data.payuApiUrl
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Qualifier
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object PayuApiModule {
    @Provides
    fun provideUserApi(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, @BaseUrl baseUrl: String): Retrofit = Retrofit
        .Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .build()

    @Provides
    @BaseUrl
    fun provideBaseUrl(): String {
        return payuApiUrl
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(chuckerInterceptor: ChuckerInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(chuckerInterceptor)
            .build()
    }

    // Provide ChuckerInterceptor
    @Provides
    @Singleton
    fun provideChuckerInterceptor(@ApplicationContext context: Context): ChuckerInterceptor {
        return ChuckerInterceptor.Builder(context).build()
    }

    @Provides
    fun providePayuApi(retrofit: Retrofit): PayuApi {
        return retrofit.create(PayuApi::class.java)
    }

    /**
     * Qualifier that separates the base-URL String from any other String binding; provideRetrofit
     * asks for its URL through it.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BaseUrl
}
