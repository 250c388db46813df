package ua.com.wl.presentation.compose.text_style

import androidx.compose.runtime.Composable

/** The plain body text style. */
@Composable
fun textStyleDefault() = textStyle()
