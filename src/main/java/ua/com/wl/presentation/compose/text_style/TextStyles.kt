/*
 * Builds the app's text styles from one private helper, style. It takes a size in sp, a weight
 * (normal by default) and a colour resource (the primary text colour by default), resolved at
 * composition.
 */
package ua.com.wl.presentation.compose.text_style

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.uployal.express.R

// The app's text styles: size, weight and colour by role.

@Composable
private fun style(size: Float, fontWeight: FontWeight = FontWeight.Normal, @ColorRes color: Int = R.color.color_text_primary) =
    TextStyle(color = colorResource(color), fontSize = size.sp, fontWeight = fontWeight)

/**
 * text, textStyle with its default weight, and bodyTextStyle all give the same 14sp normal style.
 * Each is its own function, so changing one leaves the others as they are.
 */
@Composable
fun text() = style(14f)

@Composable
fun textStyle(fontWeight: FontWeight = FontWeight.Normal) = style(14f, fontWeight)

@Composable
fun bodyTextStyle() = style(14f)

@Composable
fun bold(fontWeight: FontWeight = FontWeight.Bold) = style(16f, fontWeight)

/**
 * The dimension's dp value becomes the sp size, so a 24dp resource gives 24sp text.
 */
@Composable
fun headerText(fontWeight: FontWeight, @DimenRes size: Int) = style(dimensionResource(size).value, fontWeight)

@Composable
fun titleTextStyle(fontWeight: FontWeight) = style(18f, fontWeight)

@Composable
fun inviteTextStyle(fontWeight: FontWeight) = style(16f, fontWeight)

@Composable
fun labelTextStyle(fontWeight: FontWeight) = style(14f, fontWeight)

@Composable
fun initialsTextStyle(fontWeight: FontWeight) = style(20f, fontWeight, R.color.color_secondary_white)

@Composable
fun accentTextStyle() = style(16f, FontWeight.Medium, R.color.color_branded)

@Composable
fun linkTextStyle() = style(14f, FontWeight.Medium, R.color.color_branded)

@Composable
fun captionText() = style(12f, color = R.color.color_text_grey)

/**
 * hintText matches captionText: 12sp in the grey text colour.
 */
@Composable
fun hintText() = style(12f, color = R.color.color_text_grey)

@Composable
fun infoTextStyle() = style(14f, color = R.color.color_text_grey)
