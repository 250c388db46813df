/*
 * A pager of images shown inside a dialog.
 */
package ua.com.wl.presentation.compose.common_view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage

/** The images full width, one a page from currentIndex; close gets the page shown when it closes. */
@Composable
fun ImagesDialog(imageUrlList: List<String>, currentIndex: Int, close: (Int) -> Unit) {
    // Starts at currentIndex; the page count follows the list's size, so an empty list has no
    // pages.
    val pagerState = rememberPagerState(currentIndex) { imageUrlList.size }
    // Dismissing, by back or by tapping outside, reports the page shown at that moment.
    Dialog(onDismissRequest = { close(pagerState.currentPage) }) {
        // Each image fills the width in a square and is fitted whole, without cropping.
        HorizontalPager(pagerState, Modifier.fillMaxWidth()) { page ->
            AsyncImage(imageUrlList[page], null, Modifier.fillMaxWidth().aspectRatio(1f), contentScale = ContentScale.Fit)
        }
    }
}
