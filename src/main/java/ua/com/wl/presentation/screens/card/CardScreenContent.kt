/*
 * Builds the card screen's Compose content inside a pull-to-refresh box and shows one of three
 * main views: a login-without-registration prompt, a blocked-consumer screen, or the card content
 * with its barcode. Content reads the State holders passed to the constructor during composition,
 * so changes to profile, businessInfo, barcodeFormat, isShowBarcodeDialog or refreshing recompose
 * the box. The card content's callback opens the barcode dialog and the dialog's own callback
 * closes it, both through the shared isShowBarcodeDialog flag. The update prompt, the dialog and
 * the refresh indicator are drawn after the main view.
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import io.uployal.express.R
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.core.update.UpdateManager
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.presentation.compose.common_view.LoginWithoutRegistration
import ua.com.wl.utils.CurrencyFormatter

@OptIn(ExperimentalMaterialApi::class)
internal class CardScreenContent constructor(
    private val pullRefreshState: PullRefreshState,
    private val isLogWithoutRegistration: Boolean,
    private val viewModel: CardFragmentVM,
    private val isHolidays: Boolean,
    private val configurator: Configurator,
    private val appPreferences: AppPreferences,
    private val currencyFormatter: CurrencyFormatter,
    private val isShowBarcodeDialog: MutableState<Boolean>,
    private val updateManager: UpdateManager,
    private val profile: State<Profile?>,
    private val businessInfo: State<BusinessInfoPrefs?>,
    private val barcodeFormat: MutableState<Configurator.BarcodeFormat>,
    private val lottieAnimatable: LottieAnimatable,
    private val refreshing: MutableState<Boolean>
){
  @Composable
  internal fun Content() {
    // pullRefresh links the swipe gesture to pullRefreshState, which the indicator at the end of
    // the box also reads.
    Box(
      modifier = Modifier.fillMaxSize().padding(bottom = 56.dp).pullRefresh(pullRefreshState),
      contentAlignment = Alignment.TopStart
    ) {
      // Built here but passed to the card branch as backgroundContent, so it is drawn only there,
      // and it draws nothing when isHolidays is false.
      val holidayContent: @Composable (BoxScope.() -> Unit) = {
        if (isHolidays) {
          Image(
            painterResource(R.drawable.background_winter),
            contentDescription = null,
            modifier = Modifier.aspectRatio(2.16f)
              .align(Alignment.TopCenter),
            contentScale = ContentScale.Crop,
          )
          // Progress is passed as a lambda so it is read when the animation draws, not when this
          // composable is built.
          LottieAnimation(
            lottieAnimatable.composition,
            { lottieAnimatable.progress },
            modifier = Modifier.fillMaxSize(1f)
              .align(Alignment.TopCenter)
              .alpha(0.5f)
          )
        }
      }
      if (isLogWithoutRegistration)
        LoginWithoutRegistration { viewModel.signOut() }
      else
        when (profile.value?.isConsumerBlocked == true) {
          true -> ConsumerBlockedScreen(
            modifier = Modifier.padding(horizontal = 16.dp), businessInfo.value,
            profile.value, viewModel.consumerState.message
          )

          else -> CardContentRecompose(
            modifier = Modifier.padding(start = 16.dp, top = if (isHolidays) 72.dp else 16.dp, end = 16.dp),
            barcodeFormat = barcodeFormat.value,
            isShowBarcodeCode = configurator.getBoolean("DLP_SHOW_BARCODE_CODE", true),
            isStaticBarcode = configurator.getBoolean("DLP_IS_STATIC_BARCODE", false),
            profile = profile.value,
            appPreferences = appPreferences,
            currencyFormatter = currencyFormatter,
            backgroundContent = holidayContent,
          ) {
            isShowBarcodeDialog.value = true
          }.invoke()
        }
      UpdateApp(modifier = Modifier.align(Alignment.BottomCenter), updateManager)
      if (isShowBarcodeDialog.value) {
        // A null profile or card number becomes an empty string through orEmpty before it reaches
        // the dialog.
        val cardNumber = profile.value?.cardNumber
        BarcodeDialogRecompose(barcodeFormat.value, cardNumber.orEmpty()) {
          isShowBarcodeDialog.value = false
        }.invoke()
      }
      // Drawn last so it appears above the other children of the box.
      PullRefreshIndicator(refreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
  }
}
