package ua.com.wl.presentation.compose.utils

import android.content.Context
import io.uployal.express.R

/** What an image is, for accessibility. */
fun imageDescription(context: Context): String? = context.getString(R.string.IMAGE)
