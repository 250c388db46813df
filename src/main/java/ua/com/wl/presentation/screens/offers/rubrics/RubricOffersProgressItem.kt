/*
 * Draws a circular progress spinner in the branded colour, used as the loading item of the rubric
 * offers list; the LazyItemScope receiver means it can only be called from lazy list item content.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import io.uployal.express.R

@Composable
internal fun LazyItemScope.RubricOffersProgressItem() {
    CircularProgressIndicator(color = colorResource(id = R.color.color_branded))
}
