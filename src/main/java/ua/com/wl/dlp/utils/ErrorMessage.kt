package ua.com.wl.dlp.utils

import android.content.Context
import io.uployal.express.R
import ua.com.wl.dlp.data.api.errors.ErrorsMapper

/** What to tell the consumer about a failed call: the backend's own words when it sent some. */
fun Context.getErrorMessage(error: Throwable?): String = error?.let { ErrorsMapper().map(it) } ?: getString(R.string.API_ERROR)
