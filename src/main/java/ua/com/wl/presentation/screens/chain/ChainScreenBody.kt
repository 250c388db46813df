/*
 * Builds the chain detail screen's Compose layout from state objects supplied at construction,
 * which the caller owns and this class only reads or updates. A pull-to-refresh box hosts
 * StateDetailScreen, which chooses from uiState among the shimmer, the empty error-retry body and
 * the content. The content is a scrolling column with an image slider, the chain's logo and name,
 * and ChainDetails fed with the view model's shops. The slider and the images dialog share images,
 * showImagesDialog and pagerState, so the dialog opens at the page the slider is showing. Both
 * refresh paths post UiEvent.LOAD to viewModel.refreshEvent.
 */
package ua.com.wl.presentation.screens.chain

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.uployal.express.R
import kotlinx.coroutines.CoroutineScope
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.presentation.compose.common_view.ImagesDialog
import ua.com.wl.presentation.compose.custom_view.ImagesSlider
import ua.com.wl.presentation.compose.state_screen.state_detail_screen.StateDetailScreen
import ua.com.wl.presentation.compose.text_style.headlineTextStyle
import ua.com.wl.presentation.compose.utils.imageDescription
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.presentation.screens.UiState

@OptIn(ExperimentalMaterialApi::class)
internal class ChainScreenBody(
    private val pullRefreshState: PullRefreshState,
    private val uiState: State<UiState<Unit>>,
    private val viewModel: ChainFragmentVM,
    private val scrollState: ScrollState,
    private val pagerState: PagerState,
    private val navController: NavController,
    private val images: MutableState<List<String>>,
    private val showImagesDialog: MutableState<Boolean>,
    private val context: Context,
    private val chain: State<Chain?>,
    private val scope: CoroutineScope,
    private val refreshing: MutableState<Boolean>
) {

    /**
     * Calling the instance with the Scaffold padding composes the whole screen; the padding is
     * applied before pullRefresh, so the gesture area and the indicator sit inside it.
     */
    @Suppress("CyclomaticComplexMethod")
    @Composable
    operator fun invoke(padding: PaddingValues) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .pullRefresh(pullRefreshState)
        ) {
            // Captured here because the inner column lives inside verticalScroll, where incoming
            // max height is unbounded and fillMaxSize cannot take one viewport height.
            val screenHeight = maxHeight
            StateDetailScreen(
                uiState = uiState.value,
                loadingContent = { ChainScreenShimmer() },
                additionDecorator = { ChainErrorRetryBody() },
                onRefresh = { viewModel.refreshEvent.value = UiEvent.LOAD }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Fixing this block to the captured height makes the slider, logo row and
                    // ChainDetails together occupy exactly one screen of the scrolling column.
                    Column(
                        modifier = Modifier
                            .height(screenHeight),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val roundedImageModifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(10.dp))
                        // Padding comes before fillMaxWidth, so the ratio applies to the inner
                        // width: on a 360dp screen the slider is 328dp wide and about 218.7dp
                        // tall.
                        val sliderModifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(1f)
                            .aspectRatio(1.5f)

                        // Rebuilt on every recomposition from sliderModifier, with images and
                        // showImagesDialog passed in, so clicks on the slider can act on the same
                        // state the dialog below reads.
                        val sliderClickModifier = ChainScreenImagesClickModifier(true, images, showImagesDialog)(sliderModifier)

                        // Shares pagerState with the dialog; the current page is what later
                        // becomes the dialog's starting index.
                        ImagesSlider(
                            modifier = sliderClickModifier,
                            indicatorModifier = roundedImageModifier,
                            imageModifier = roundedImageModifier,
                            pagerState = pagerState,
                            showIndicator = true,
                            imageUrlList = images.value
                        )
                        // Vertical padding is zero so the row sits directly under the slider's own
                        // 16dp bottom padding.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 0.dp)
                                .fillMaxWidth(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val logoModifier = Modifier
                                .size(40.dp)
                                .clip(RoundedCornerShape(4.dp))
                            // chain.value is null until the chain arrives, so the request may
                            // carry null data.
                            val request = ImageRequest.Builder(context)
                                .data(chain.value?.image)
                                .build()
                            // Placeholder and error use the same drawable, so a loading, missing
                            // or failing logo all show pic_no_image.
                            AsyncImage(
                                model = request,
                                contentDescription = imageDescription(context),
                                modifier = logoModifier,
                                placeholder = painterResource(R.drawable.pic_no_image),
                                error = painterResource(R.drawable.pic_no_image),
                                contentScale = ContentScale.Crop
                            )
                            // Padding comes before weight, so the name takes all width left after
                            // the 40dp logo and its 16dp gap.
                            val nameModifier = Modifier
                                .padding(start = 16.dp)
                                .weight(1f)

                            val nameStyle = headlineTextStyle(FontWeight.Medium)
                            // Falls back to an empty string while the chain is null, keeping the
                            // row's layout stable.
                            Text(
                                text = chain.value?.name ?: "",
                                modifier = nameModifier,
                                textAlign = TextAlign.Start,
                                style = nameStyle
                            )
                        }
                        ChainDetails(
                            chain = chain.value,
                            scrollState = scrollState,
                            navController = navController,
                            shops = viewModel.shops
                        )
                    }
                    // Composed only while the flag is true.
                    if (showImagesDialog.value) {
                        ImagesDialog(
                            imageUrlList = images.value,
                            currentIndex = pagerState.currentPage,
                            close = ChainScreenPageChange(scope, pagerState, showImagesDialog)
                        )
                    }
                }
            }
            // Declared last in the box so it draws above the content at top center; it follows the
            // refreshing flag, not uiState.
            PullRefreshIndicator(
                refreshing = refreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
