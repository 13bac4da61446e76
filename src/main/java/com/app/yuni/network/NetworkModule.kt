package com.app.yuni.network

import android.content.Context
import com.app.yuni.common.config.AppServiceEnvironment
import com.app.yuni.network.serializer.BaseResponseStringAdapterFactory
import com.app.yuni.network.serializer.JsonObjectAdapter
import com.app.yuni.network.serializer.NullSafeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import interceptor.ApiInterceptor
import kotlinx.serialization.json.JsonObject
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Builds the network stack that the dependency-injection providers hand out: Gson with the app's
 * adapters, the OkHttpClient with the app's interceptors, and the Retrofit that creates the
 * `*ApiService` interfaces.
 *
 * The base URL is a setting, never a constant: the service environment's system property
 * ([AppServiceEnvironment.baseUrl], `yuni.api.baseUrl`), which tests and the start command point
 * at the local stand-in server.
 */
object NetworkModule {

    private const val CACHE_DIR_NAME = "http_cache"
    private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
    private const val CONNECT_TIMEOUT_SECONDS = 15L
    private const val IO_TIMEOUT_SECONDS = 30L

    /** The Retrofit that [create] uses, with the base URL it was built for. */
    private var shared: Pair<String, Retrofit>? = null

    /**
     * The environment for a value stored under "app_service_environment": matched after trimming,
     * ignoring case; an empty, null or unknown value gives RELEASE.
     */
    @JvmStatic
    fun environment(storedValue: String?): AppServiceEnvironment {
        val wanted = storedValue.orEmpty().trim()
        return AppServiceEnvironment.entries.firstOrNull { it.value.equals(wanted, ignoreCase = true) }
            ?: AppServiceEnvironment.RELEASE
    }

    /**
     * Gson with the app's adapters: BaseResponse<String> gets "" for a missing or null data, data
     * classes get their Kotlin defaults back for null fields, kotlinx JsonObject converts both ways.
     */
    @JvmStatic
    fun gson(): Gson = GsonBuilder()
        .registerTypeAdapterFactory(NullSafeTypeAdapterFactory())
        .registerTypeAdapterFactory(BaseResponseStringAdapterFactory())
        .registerTypeAdapter(JsonObject::class.java, JsonObjectAdapter())
        .create()

    /**
     * A new HTTP client with the app's interceptors, in the order a request passes them: bearer
     * token, business code 4002 (logout), cache policy by connectivity (FORCE_NETWORK online,
     * FORCE_CACHE offline), log text; on the network side, a 3-second max-age on responses. With
     * a [context], responses are cached on disk under its cache folder; without one, not at all.
     */
    @JvmStatic
    @JvmOverloads
    fun okHttpClient(context: Context? = null): OkHttpClient {
        val builder = OkHttpClient.Builder()
        if (context != null) {
            builder.cache(Cache(File(context.cacheDir, CACHE_DIR_NAME), CACHE_SIZE_BYTES))
        }
        return builder
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(IO_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(IO_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(ApiInterceptor(0))
            .addInterceptor(ApiInterceptor(1))
            .addInterceptor(ApiInterceptor(2))
            .addInterceptor(ApiInterceptor(3))
            .addNetworkInterceptor(ApiInterceptor(4))
            .build()
    }

    /** Retrofit over [client] and [gson] at [baseUrl]; the services use absolute paths. */
    @JvmStatic
    fun retrofit(client: OkHttpClient, gson: Gson, baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * An implementation of the service interface [type], at the RELEASE environment's base URL
     * (read on each call). One Retrofit serves every service; it is built again when that setting
     * changes (a test's new stand-in server).
     */
    @JvmStatic
    fun <T> create(type: Class<T>): T {
        val baseUrl = AppServiceEnvironment.RELEASE.baseUrl
        val retrofit = synchronized(this) {
            shared?.takeIf { it.first == baseUrl }?.second
                ?: retrofit(okHttpClient(), gson(), baseUrl).also { shared = baseUrl to it }
        }
        return retrofit.create(type)
    }
}
