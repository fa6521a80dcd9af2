/*
 * Keeps one process-wide client that builds Retrofit service proxies over a single shared
 * OkHttpClient. getInstance creates it lazily under a lock, and construction builds the
 * OkHttpClient first, so every proxy made later reuses its interceptors and 15-second timeouts.
 * get caches one Moshi-backed proxy per interface name. The createRetrofit overloads and
 * createRetrofitByGson build a fresh Retrofit on each call and differ only in converter, base URL
 * or class type.
 */
package com.fenvolin.common.network

import androidx.collection.ArrayMap
import com.ashokvarma.gander.GanderInterceptor
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.constants.AppConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class ApiClient private constructor() {

    /**
     * Maps an interface's qualified name to its proxy and is filled only by get.
     */
    private val services = ArrayMap<String, Any>()
    private val client: OkHttpClient = initOKHttpClient()

    /**
     * Builds the proxy on the first request and returns the cached one after that. qualifiedName
     * is null for local or anonymous classes, so the !! throws for them.
     */
    operator fun <T : ICommonApi> get(apiService: KClass<T>): T {
        if (!services.containsKey(apiService.qualifiedName)) {
            services[apiService.qualifiedName!!] = createRetrofit(apiService)
        }
        return services[apiService.qualifiedName!!] as T
    }

    private fun initOKHttpClient(): OkHttpClient {
        val logInterceptor = HttpLoggingInterceptor()
        val builder = OkHttpClient().newBuilder()
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS).addInterceptor(TokenInterceptor())
            .addInterceptor(ParameterInterceptor())
        // OkHttp runs application interceptors in the order they were added, so the body logger
        // and Gander see each request after TokenInterceptor and ParameterInterceptor have run.
        if (AppConfig.IS_DEBUG) {
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logInterceptor)
            val gander = GanderInterceptor(BaseApp.appContext).showNotification(true)
            builder.addInterceptor(gander)
        }
        return builder.build()
    }

    /**
     * Each call builds a new Retrofit at API_URL with Moshi and RxJava 3 adapters but shares
     * client, so connections and interceptors are common to all proxies.
     */
    fun <T : Any> createRetrofit(apiInterface: KClass<T>): T {
        val builder = Retrofit.Builder()
            .baseUrl(API_URL)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
        return builder
            .client(client)
            .build()
            .create(apiInterface.java)
    }

    fun <T : Any> createRetrofitByGson(apiInterface: KClass<T>): T {
        val builder = Retrofit.Builder()
            .baseUrl(API_URL)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
        return builder
            .client(client)
            .build()
            .create(apiInterface.java)
    }

    fun <T> createRetrofit(apiInterface: Class<T>): T {
        val builder = Retrofit.Builder()
            .baseUrl(API_URL)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
        return builder
            .client(client)
            .build()
            .create(apiInterface)
    }

    fun <T : Any> createRetrofit(apiInterface: KClass<T>, host: String): T {
        val builder = Retrofit.Builder()
            .baseUrl(host)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
        return builder
            .client(client)
            .build()
            .create(apiInterface.java)
    }

    companion object {
        /** The backend's address; the setting app.api.url points runs and tests elsewhere. */
        private val API_URL: String = System.getProperty("app.api.url", "https://api.transit.example")

        @Volatile
        private var cachedInstance: ApiClient? = null
            set(value) {
                field = value
            }

        private fun setInstance(httpClient: ApiClient?) {
            cachedInstance = httpClient
        }

        val instance: ApiClient
            /**
             * Without this JvmName the getter would take the JVM name getInstance and clash with
             * the function below.
             */
            @JvmName("instance") get() = getInstance()

        fun getInstance(): ApiClient {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside the lock stops two threads that both saw null from each
            // building a client.
            return cachedInstance ?: synchronized(ApiClient::class.java) {
                cachedInstance ?: ApiClient().also { cachedInstance = it }
            }
        }
    }
}
