package ua.com.wl.dlp.data.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit for the backend at hostUrl (the DLP_HOST_URL setting, ending in "/"); JSON names are snake_case. */
fun createRetrofit(hostUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(hostUrl)
    .addConverterFactory(
        GsonConverterFactory.create(
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        )
    )
    .build()
