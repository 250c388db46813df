package ua.com.wl.presentation.compose.text_style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** A screen's or block's headline. */
fun headlineTextStyle(fontWeight: FontWeight) = TextStyle(fontSize = 20.sp, fontWeight = fontWeight)

/** Body text of the given weight. */
fun weightedTextStyle(fontWeight: FontWeight) = TextStyle(fontSize = 14.sp, fontWeight = fontWeight)
