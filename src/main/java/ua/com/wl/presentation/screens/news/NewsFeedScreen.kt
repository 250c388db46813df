/*
 * Shows the paged news from NewsFeedFragmentVM in a list under a toolbar, with an empty-state
 * text, a trailing progress row and one NewsItem per loaded item. Tapping an item navigates to its
 * article by id, and the toolbar's back calls navigateUp.
 */
package ua.com.wl.presentation.screens.news

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import coil.compose.AsyncImage
import io.uployal.express.R
import java.time.Instant
import java.util.Date
import ua.com.wl.dlp.data.api.responses.news.NewsResponse
import ua.com.wl.presentation.compose.common_view.Toolbar
import ua.com.wl.presentation.compose.text_style.weightedTextStyle
import ua.com.wl.presentation.compose.utils.imageDescription
import ua.com.wl.utils.formatFullDate

/** The news feed page by page, a spinner while a page loads; an item opens its article. */
@Composable
fun NewsFeedScreen(viewModel: NewsFeedFragmentVM, navController: NavController?) {
    val news = viewModel.news.collectAsLazyPagingItems()
    Scaffold(topBar = { Toolbar(R.string.NEWS, { navController?.navigateUp() }) }) { padding ->
        Box(Modifier.padding(padding).fillMaxSize(), Alignment.Center) {
            // Shown only once the first load has finished with no items; during loading or after a
            // load error it stays hidden. It is drawn centred beneath the list in the same box.
            if (news.loadState.refresh is LoadState.NotLoading && news.itemCount == 0) {
                Text(stringResource(R.string.NO_NEWS))
            }
            LazyColumn(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                // Keyed by id, so rows keep their state when pages are added.
                items(news.itemCount, news.itemKey { it.id }) { index ->
                    val item = news[index] ?: return@items
                    NewsItem(item) { navController?.navigate(NewsFeedFragmentDirections.Article(item.id)) }
                }
                // Covers the first load and appending at the end, not prepending.
                if (news.loadState.refresh is LoadState.Loading || news.loadState.append is LoadState.Loading) {
                    item { NewsFeedProgressItem() }
                }
            }
        }
    }
}

@Composable
private fun NewsItem(item: NewsResponse, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        val noImage = painterResource(R.drawable.pic_no_image)
        AsyncImage(
            item.image, imageDescription(LocalContext.current), Modifier.fillMaxWidth().aspectRatio(2f), noImage, noImage,
            contentScale = ContentScale.Crop
        )
        Text(item.title.orEmpty(), Modifier.padding(top = 8.dp), style = weightedTextStyle(FontWeight.Medium))
        // createdAt must be an ISO-8601 instant that Instant.parse accepts, or it throws
        // DateTimeParseException; a null date shows no date line.
        item.createdAt?.let { Text(formatFullDate(Date.from(Instant.parse(it)), true), style = weightedTextStyle(FontWeight.Normal)) }
    }
}
