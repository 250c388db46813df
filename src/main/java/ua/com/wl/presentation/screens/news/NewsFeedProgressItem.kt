/*
 * Draws an indeterminate circular progress indicator tinted with the branded color; it can only be
 * called inside a lazy list item scope.
 */
package ua.com.wl.presentation.screens.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import io.uployal.express.R

@Composable
internal fun LazyItemScope.NewsFeedProgressItem() {
  CircularProgressIndicator(
    color = colorResource(id = R.color.color_branded)
  )
}
