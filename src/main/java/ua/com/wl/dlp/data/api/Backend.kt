/*
 * Builds a Retrofit client for the backend. An OkHttp interceptor attaches the session token, and
 * a Gson converter maps camelCase fields to snake_case JSON names.
 */
package ua.com.wl.dlp.data.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the backend at hostUrl (the DLP_HOST_URL setting, ending in "/"); JSON names are
 * snake_case. token gives the session's token, sent with each call while there is one.
 */
fun createRetrofit(hostUrl: String, token: () -> String? = { null }): Retrofit = Retrofit.Builder()
    .baseUrl(hostUrl)
    .client(OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        // token() runs on every request, so a token set or cleared later applies to the next call.
        // When it returns null, the request is sent unchanged.
        chain.proceed(token()?.let { request.newBuilder().header("Authorization", "Token $it").build() } ?: request)
    }.build())
    .addConverterFactory(
        GsonConverterFactory.create(
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        )
    )
    .build()
