/*
 * Lays out the retail promotions screen inside a scaffold's padding. A MotionLayout moves three
 * blocks (the shop block, the shop info block and the promotions list) between two constraint
 * sets, following a progress state owned by the caller. Taps in the info block go through
 * guest-gated actions that either navigate or raise the delivery and takeout flags. After the
 * layout, those flags decide whether the matching bottom sheet is drawn. All state is passed in,
 * so this class only reads and writes the caller's states and creates none of its own.
 */
package ua.com.wl.presentation.screens.promotions

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import io.uployal.express.R
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.compose.common_view.ShopBlock
import ua.com.wl.presentation.compose.common_view.ShopInfoBlock
import ua.com.wl.presentation.compose.modal_bottom_sheet.DeliveryInfoModalBottomSheet
import ua.com.wl.presentation.compose.modal_bottom_sheet.TakeoutInfoModalBottomSheet
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.utils.CurrencyFormatter

/**
 * Body for a padded scaffold; holds the states and collaborators the promotions screen reads and
 * toggles.
 */
internal class PromotionsRetailContent(
  private val configurator: Configurator,
  private val currencyFormatter: CurrencyFormatter,
  private val isDeliveryModalBottomSheet: MutableState<Boolean>,
  private val isTakeoutModalBottomSheet: MutableState<Boolean>,
  private val motionProgress: State<Float>,
  private val navController: NavController?,
  private val chain: State<Chain?>,
  private val shop: State<Shop?>,
  private val isLogWithoutRegistration: Boolean,
  private val context: Context,
  private val viewModel: PromotionsRetailFragmentVM,
  private val pagingData: LazyPagingItems<PromotionResponse>,
  private val listState: LazyListState,
  private val filter: State<PromotionsFilter?>
) {
  /**
   * Runs as part of the scaffold body's composition. Each time, it rebuilds both constraint sets
   * and reads every passed state, so a change to any of them recomposes the layout.
   */
  @OptIn(ExperimentalMotionApi::class)
  @Composable
  fun invoke(padding: PaddingValues) {
    // Start state: the info block sits below the shop block, and the content below the info block.
    val constraintSetStart = ConstraintSet {
      val shopBlock = createRefFor(R.id.shop_block)
      val infoBlock = createRefFor(R.id.info_block)
      val content = createRefFor(R.id.content)

      // The shop block is pinned to the parent's top in both sets, so it never moves; only the
      // info block and the content follow the progress.
      constrain(shopBlock) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
      }

      constrain(infoBlock) {
        top.linkTo(shopBlock.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
      }

      // fillToConstraints on both axes stretches the list between the info block's bottom and the
      // parent's bottom, so its height changes as the info block slides.
      constrain(content) {
        top.linkTo(infoBlock.bottom)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
      }
    }
    // End state: the info block's top moves to the shop block's top and the content starts below
    // the info block. Both sets' ids must match the layoutId modifiers below.
    val constraintSetEnd = ConstraintSet {
      val shopBlock = createRefFor(R.id.shop_block)
      val infoBlock = createRefFor(R.id.info_block)
      val content = createRefFor(R.id.content)

      constrain(shopBlock) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
      }

      constrain(infoBlock) {
        // Linking the top to the shop block's top makes the info block cover the shop block. For
        // example, a 100dp shop block gives the list 100dp more height at progress 1 than at 0.
        top.linkTo(shopBlock.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
      }

      constrain(content) {
        top.linkTo(infoBlock.bottom)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
      }
    }
    // Progress is read from motionProgress on each recomposition; 0 gives the start set and 1 the
    // end set. The extra 56dp is added on top of the scaffold padding.
    MotionLayout(
        start = constraintSetStart,
        end = constraintSetEnd,
        progress = motionProgress.value,
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(bottom = 56.dp),
    ) {
      // The chain's name is passed as shopName and the shop's address as shopAddress; nulls pass
      // through unchanged.
      val shopName = chain.value?.name
      // The brand comes from the shop itself, while the name shown above it comes from the chain.
      val shopBrand = shop.value?.name
      val shopAddress = shop.value?.address
      ShopBlock(
          shopName = shopName,
          shopBrand = shopBrand,
          shopAddress = shopAddress,
          modifier = Modifier
              .layoutId(R.id.shop_block)
              // Click without ripple indication
              .composed {
                // Remembered so the same source survives recomposition; a null indication drops
                // the ripple. A null navController makes the click do nothing.
                val interactionSource = remember { MutableInteractionSource() }
                then(
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = { navController?.navigate(R.id.action_global_select_shop) },
                    )
                )
              },
      )
      // Each click is gated for guests. Delivery and takeout clicks only raise flags; the sheets
      // themselves are drawn after the MotionLayout.
      ShopInfoBlock(
          shop = shop.value,
          onAddressBlockClick = ShopLoginGatedAction(shop, navController, isLogWithoutRegistration, context, viewModel),
          onDeliveryBlockClick = DeliveryLoginGatedAction(isDeliveryModalBottomSheet, isLogWithoutRegistration, context, viewModel),
          onTakeoutBlockClick = TakeoutLoginGatedAction(isTakeoutModalBottomSheet, isLogWithoutRegistration, context, viewModel),
          modifier = Modifier.layoutId(R.id.info_block),
      )
      // The Box carries the content layoutId, so the promotions list is sized by the constraint
      // sets rather than by its own content.
      Box(
          modifier = Modifier
              .layoutId(R.id.content)
              .fillMaxSize()
      ) {
        // A null filter falls back to the default one: no shop, not overall, no type and no order.
        // Sign-out from inside the list reaches the view model through SignOutAction.
        Promotions(
            isLogWithoutRegistration = isLogWithoutRegistration,
            pagingData = pagingData,
            listState = listState,
            navController = navController,
            shop = shop.value,
            filter = filter.value ?: PromotionsFilter(),
            signOut = SignOutAction(viewModel),
        )
      }
    }

    // While either flag is true, shop.value must be non-null or the !! throws. Dismiss clears the
    // flag, hiding the sheet.
    if (isDeliveryModalBottomSheet.value) {
      // Both sheets read the configured currency format; only the delivery sheet also gets the
      // formatter.
      DeliveryInfoModalBottomSheet(
          shop = shop.value!!,
          currencyFormat = configurator.useCurrencyFormat(),
          currencyFormatter = currencyFormatter,
          onDismissRequest = { isDeliveryModalBottomSheet.value = false },
      )
    }
    if (isTakeoutModalBottomSheet.value) {
      TakeoutInfoModalBottomSheet(
          shop = shop.value!!,
          currencyFormat = configurator.useCurrencyFormat(),
          onDismissRequest = { isTakeoutModalBottomSheet.value = false },
      )
    }
  }
}
