/*
 * Shows a list of image URLs as a swipeable pager, or the no-image picture when the list is empty,
 * with an optional dot indicator along the bottom. Page count and position live in the caller's
 * pagerState, which both the pager and the dots read. Its page count must therefore match the size
 * of imageUrlList, or indexing the list fails.
 */
package ua.com.wl.presentation.compose.custom_view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.uployal.express.R
import ua.com.wl.presentation.compose.utils.imageDescription

/** The images one a page (the no-image picture when there are none), with a dot per page. */
@Composable
fun ImagesSlider(
    modifier: Modifier,
    indicatorModifier: Modifier,
    imageModifier: Modifier,
    pagerState: PagerState,
    showIndicator: Boolean,
    imageUrlList: List<String>
) {
    val noImage = painterResource(R.drawable.pic_no_image)
    val context = LocalContext.current
    Box(modifier) {
        if (imageUrlList.isEmpty()) {
            AsyncImage(null, imageDescription(context), imageModifier, placeholder = noImage, error = noImage, contentScale = ContentScale.Crop)
        } else {
            // The pager takes indicatorModifier as its own modifier, and each page's image uses
            // the no-image picture as both placeholder and error.
            HorizontalPager(pagerState, indicatorModifier) { page ->
                AsyncImage(imageUrlList[page], imageDescription(context), imageModifier, noImage, noImage, contentScale = ContentScale.Crop)
            }
        }
        if (showIndicator && imageUrlList.size > 1) {
            Row(Modifier.align(Alignment.BottomCenter).padding(8.dp)) {
                imageUrlList.indices.forEach {
                    // The dot of the current page is white and the rest are grey: with three
                    // images on page 1 the dots read grey, white, grey.
                    val color = if (it == pagerState.currentPage) Color.White else Color.Gray
                    Box(Modifier.padding(2.dp).size(8.dp).background(color, CircleShape))
                }
            }
        }
    }
}
