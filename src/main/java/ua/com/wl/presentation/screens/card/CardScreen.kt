/*
 * Builds the loyalty card screen in Compose. CardScreen observes the view model's profile and
 * business settings, picks the barcode format and the notification icon, and wires pull to refresh
 * and the snow animation, then hands everything to CardScreenContent inside CardToolbar's
 * scaffold. CardContent draws the card as two faces, BarcodeBlockTopFront and BarcodeBlockTopBack,
 * switched by an animated angle, with BarcodeBlockBottom and the account block below them.
 * BarcodeDialog shows the code enlarged, UpdateApp shows an update banner, and
 * ConsumerBlockedScreen offers support contacts. The EAN-13 fallback to CODE128 is repeated in the
 * dialog and on the card front, so both must change together.
 */
package ua.com.wl.presentation.screens.card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import io.uployal.express.R
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.core.update.UpdateManager
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.presentation.compose.common_view.OnYourAccountBlock
import ua.com.wl.presentation.compose.custom_view.Barcode
import ua.com.wl.presentation.compose.custom_view.ConcaveBottomCorner
import ua.com.wl.presentation.compose.custom_view.ConcaveTopCorner
import ua.com.wl.presentation.compose.custom_view.DashedDivider
import ua.com.wl.presentation.compose.text_style.bold
import ua.com.wl.presentation.compose.text_style.captionText
import ua.com.wl.presentation.compose.text_style.headerText
import ua.com.wl.presentation.compose.text_style.hintText
import ua.com.wl.presentation.compose.text_style.text
import ua.com.wl.presentation.compose.utils.concaveBlock
import ua.com.wl.utils.CurrencyFormatter
import ua.com.wl.utils.isWinterHolidays

/**
 * The opt-in is needed because pullRefresh and rememberPullRefreshState are experimental Material
 * APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CardScreen(
    viewModel: CardFragmentVM,
    isLogWithoutRegistration: Boolean,
    updateManager: UpdateManager,
    navBackSupported: Boolean,
    navController: NavController,
) {
    // Captured here so that the refresh lambda and the notifications action, which run outside
    // composition, can use it.
    val context = LocalContext.current
    // observeAsState starts at null until the LiveData emits. Everything below must accept a null
    // profile and null prefs.
    val profile = viewModel.profile.observeAsState()
    val prefs = viewModel.businessPrefs.observeAsState()
    // The format is recomputed only when barcodeType changes. Before prefs arrive, the
    // configurator receives a null type.
    val barcodeFormat = remember(prefs.value?.barcodeType) {
        mutableStateOf(viewModel.configurator.barcodeFormat(prefs.value?.barcodeType))
    }
    // The MutableState itself is handed to viewModel.refresh, which sets and clears the refreshing
    // indicator.
    val refreshing = rememberSaveable { mutableStateOf(false) }
    // This flag is saveable, so an open barcode dialog reopens after rotation. Only
    // CardScreenContent's onClose clears it.
    val showBarcodeDialog = rememberSaveable { mutableStateOf(false) }
    // This is evaluated on every recomposition, and the onRefresh lambda reads the value from the
    // latest one.
    val isHolidays = isWinterHolidays()
    // Unlike the flags above, this one is plain remember and starts at true again after
    // recreation. It also keys the Lottie effect below.
    val showPreloader = remember { mutableStateOf(true) }
    // Loads the raw snow resource in the background, so composition stays null for the first
    // frames.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            resId = R.raw.snow
        )
    )
    // Remembered so that progress survives recomposition. Only the LaunchedEffect below drives it.
    val lottieAnimatable = rememberLottieAnimatable()
    // The effect restarts whenever the preloader flag flips or the composition finishes loading.
    // Until then, composition is null.
    LaunchedEffect(showPreloader.value, composition) {
        // animate suspends until playback ends. When a key changes, the running effect is
        // cancelled and playback starts again from a new coroutine.
        lottieAnimatable.animate(
            composition,
        )
    }
    // The state reads refreshing.value on each recomposition, so the indicator follows whatever
    // viewModel.refresh writes into that holder.
    val state = rememberPullRefreshState(refreshing.value, onRefresh = {
        viewModel.refresh(refreshing, isHolidays, context, showPreloader)
    })
    // The outer let runs even for a null profile; the inner safe call handles null. For example, a
    // count of 3 gives the dotted bell, while a count of -1 also falls to the plain one.
    CardToolbar(navBackSupported = navBackSupported, iconRes = profile.value.let {
        // The dot icon is used only for a positive unread count. A null profile, a null count and
        // a count of zero all give the plain bell.
        it?.unreadNotificationsCount?.let { countNotRead ->
            if (countNotRead > 0) {
                R.drawable.ic_menu_item_notifications_with_dot
            } else {
                R.drawable.ic_menu_item_notifications
            }
        } ?: R.drawable.ic_menu_item_notifications
    }, onNotificationsClick = CardScreenNotificationsAction(isLogWithoutRegistration, navController, context, viewModel),
        onBackClick = CardScreenNavigateBackAction(navController)) {
        // The state holders themselves are passed instead of their values, so the reads happen
        // inside Content() and the dialog flag can be written from there.
        CardScreenContent(
            state, isLogWithoutRegistration, viewModel, isHolidays, viewModel.configurator, viewModel.preferences, viewModel.formatter,
            showBarcodeDialog, updateManager, profile, prefs, barcodeFormat, lottieAnimatable, refreshing
        ).Content()
    }
}

/**
 * Puts content into a Scaffold with CardToolbarAppBar as its top bar. The caller picks the bell
 * icon and both click handlers, and CardToolbarContent receives the scaffold's inner padding
 * together with the content.
 */
@Composable
fun CardToolbar(
    navBackSupported: Boolean,
    @DrawableRes iconRes: Int,
    onNotificationsClick: () -> Unit,
    onBackClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Scaffold(
        containerColor = colorResource(id = R.color.color_background_primary),
        topBar = {
            CardToolbarAppBar(
                navBackSupported = navBackSupported,
                navigationOnClick = onBackClick,
                actionOnClick = onNotificationsClick,
                iconId = iconRes
            )
        },
        content = { innerPadding -> CardToolbarContent(innerPadding, content) }
    )
}

/**
 * A tappable icon above a centred caption. Only the icon reacts to taps, not the caption.
 */
@Composable
internal fun ContactItem(
    modifier: Modifier,
    @DrawableRes iconRes: Int, @StringRes titleRes: Int,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clickable comes after padding and size, so only the 33 dp icon area takes taps and
        // the 14 dp and 8 dp margins around it do not.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp, bottom = 8.dp)
                .size(33.dp)
                .clickable { onClick() },
            tint = colorResource(id = R.color.color_branded)
        )
        // Every colon in the string is removed, so a caption such as "Phone:" is shown as "Phone".
        Text(
            text = stringResource(id = titleRes).split(":").joinToString(""),
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = captionText()
        )
    }
}

/**
 * Shows a fading banner whose visibility UpdateManager decides. The flag starts at false each time
 * this enters composition, so the banner appears only after checkVisibility sets it.
 */
@Composable
internal fun UpdateApp(
    modifier: Modifier,
    updateManager: UpdateManager
) {
    val tint = colorResource(id = R.color.color_secondary_white)
    val lifecycleOwner = LocalLifecycleOwner.current
    val showUpdateBanner = remember { mutableStateOf(false) }
    // The check re-runs only when the lifecycle owner changes. Nothing is released on dispose.
    DisposableEffect(lifecycleOwner) {
        // The check gets the MutableState itself and writes the banner's visibility into it.
        updateManager.checkVisibility(showUpdateBanner, lifecycleOwner)
        // The block's last expression must be a DisposableEffectResult. UpdateAppEffect supplies
        // what runs when the effect leaves composition or the owner changes.
        UpdateAppEffect(lifecycleOwner, updateManager, showUpdateBanner)
    }
    // The banner fades in and out as checkVisibility updates showUpdateBanner.
    AnimatedVisibility(
        modifier = modifier,
        visible = showUpdateBanner.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        UpdateBanner(updateManager = updateManager, color = tint)
    }
}

/**
 * Shows the barcode enlarged in a dialog. Pressing back or tapping outside the dialog calls
 * onClose.
 */
@Composable
fun BarcodeDialog(
    format: Configurator.BarcodeFormat,
    value: String?,
    onClose: () -> Unit,

    ) {
    // EAN-13 needs 13 digits; shorter values are drawn as CODE128
    val configuredFormat = if (format == Configurator.BarcodeFormat.EAN13 && value.orEmpty().length < 13) {
        // For example, the value "12345" has 5 characters and is drawn as CODE128. A null value
        // counts as length 0 and also falls back.
        Configurator.BarcodeFormat.CODE128
    } else {
        format
    }
    // Destructures the pair into the width and height that are passed as dp numbers below.
    val (barcodeWidth, barcodeHeight) = run {
        if (configuredFormat == Configurator.BarcodeFormat.QR) {
            // In the dialog a QR code is 264 dp square. Linear codes are 235 by 130 dp.
            Pair(264, 264)
        } else {
            // Linear barcodes get a wide, low box, while a QR code gets a square.
            Pair(235, 130)
        }
    }
    Dialog(
        onDismissRequest = onClose
    ) {
        // A null value is passed as an empty string. The sizes go in as floats in dp units.
        BarcodeDialogContent(configuredFormat, value.orEmpty(), barcodeWidth.toFloat(), barcodeHeight.toFloat()).invoke()
    }
}

/**
 * Lays out the card inside a vertically scrolling column: the flipping top face, the lower barcode
 * block and, once a profile exists, the account block. extraContent is drawn behind the card.
 */
@Composable
fun CardContent(
    modifier: Modifier,
    format: Configurator.BarcodeFormat,
    showBarcodeValue: Boolean,
    isStaticBarcode: Boolean,
    profile: Profile?,
    preferences: AppPreferences,
    formatter: CurrencyFormatter,
    extraContent: (@Composable BoxScope.() -> Unit)? = null,
    onExpandClick: () -> Unit,
) {
    // Null while the profile hasn't loaded. Both barcode blocks accept a null value.
    val barcode = profile?.barcode
    // The angle is saveable, so a flipped card stays flipped after a configuration change. 0 means
    // the front is showing and 180 means the back.
    val targetAngle = rememberSaveable {
        mutableFloatStateOf(0f)
    }
    // When the target changes mid-flip, the animation turns around from the current angle instead
    // of jumping back to its start.
    val rotationAngle by animateFloatAsState(
        targetValue = targetAngle.floatValue,
        animationSpec = tween(durationMillis = 800),
        label = ""
    )
    // Only the graphicsLayer block and the 90-degree check below read the angle. The 800 ms
    // animation therefore updates the layer transform, and the Box recomposes only when the face
    // changes.
    val rotationAngleState = remember {
        derivedStateOf {
            rotationAngle
        }
    }
    // past 90 degrees the card shows its back side
    val needRenderBackSide = remember {
        derivedStateOf {
            rotationAngleState.value > 90f
        }
    }
    // Both faces start from this modifier, and the back face adds its own mirroring layer on top.
    val rotationModifier = Modifier
        .graphicsLayer(CardContentSideGraphicsLayer(rotationAngleState))

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Extra content is drawn first, so the card column below is painted on top of it.
            extraContent?.invoke(this)
            // The caller's modifier applies to this card column, not to the outer scrolling
            // column.
            Column(
                modifier = modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
            ) {
                Box(modifier = Modifier) {
                    // The two checks are exact complements, so exactly one face is composed at any
                    // moment. The swap happens only when the animated angle crosses 90 degrees,
                    // which is when the card is edge-on.
                    if (!needRenderBackSide.value) {
                        BarcodeBlockTopFront(
                            modifier = rotationModifier,
                            value = barcode,
                            format = format,
                            onExpandClick = onExpandClick
                        ) {
                            // The info icon turns the card to its back. BarcodeBlockTopBack's
                            // icon turns it to the front again.
                            targetAngle.floatValue = 180f
                        }
                    }
                    if (needRenderBackSide.value) {
                        BarcodeBlockTopBack(
                            // mirrors the back side so it is not drawn reversed
                            modifier = rotationModifier.graphicsLayer(CardContentRotate180),
                            format = format,
                            isStaticBarcode = isStaticBarcode
                        ) {
                            // The front face returns only once the angle reaches 90 or below,
                            // because the check is strictly greater than 90.
                            targetAngle.floatValue = 0f
                        }
                    }
                }
                // Gets the configured format without the EAN-13 fallback. Only the QR check
                // matters here, so the fallback would not change the caption.
                BarcodeBlockBottom(
                    modifier = Modifier,
                    showValue = showBarcodeValue,
                    format = format,
                    value = barcode
                )
                // The account block is shown only once a profile exists.
                profile?.let {
                    OnYourAccountBlock(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        profile = profile,
                        preferences = preferences,
                        formatter = formatter
                    )
                }
            }
        }
    }
}


/**
 * The view for a blocked consumer: an image, a title and a bordered card with support contacts.
 * Each contact item passes prefs and the context to callBusinessPhone or sendSupportEmail.
 */
@Composable
internal fun ConsumerBlockedScreen(
    modifier: Modifier,
    prefs: BusinessInfoPrefs?,
    profile: Profile?,
    appVersion: String?
) {
    val context = LocalContext.current

    // orEmpty makes null prefs and a null field both count as "no contact".
    val isPhoneNotEmpty = prefs?.supportPhone.orEmpty().isNotEmpty()
    // A blank email string counts as set, because only emptiness is checked.
    val isMailNotEmpty = prefs?.supportEmail.orEmpty().isNotEmpty()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(250.dp),
            painter = painterResource(R.drawable.ic_stub_consumer_blocked),
            contentDescription = null
        )
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.BLOCKED_USER_TITLE),
            textAlign = TextAlign.Center,
            style = text()
        )
        // The card has a 10 dp rounded background and a 1 dp border with the same radius, so they
        // line up.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.color_background_card_primary),
                    shape = RoundedCornerShape(10.dp)
                )
                .border(
                    1.dp,
                    color = colorResource(id = R.color.color_thirty),
                    RoundedCornerShape(10.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.SUPPORT_CONTACTS_TITLE),
                    textAlign = TextAlign.Center,
                    style = bold(FontWeight.Bold)
                )
                // The contacts row appears only when at least one contact is set.
                if (isPhoneNotEmpty || isMailNotEmpty) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        if (isPhoneNotEmpty) {
                            ContactItem(
                                modifier = Modifier,
                                iconRes = R.drawable.ic_support_contacts_phone,
                                titleRes = R.string.PHONE,
                            ) {
                                // When the phone is set, prefs is non-null, because null prefs
                                // would have made isPhoneNotEmpty false. The let only satisfies
                                // the type.
                                prefs?.let {
                                    callBusinessPhone(it, context)
                                }
                            }
                            // The gap follows only the phone item. A mail item shown alone has no
                            // leading space.
                            Spacer(modifier = Modifier.width(32.dp))
                        }
                        if (isMailNotEmpty) {
                            ContactItem(
                                modifier = Modifier,
                                iconRes = R.drawable.ic_support_contacts_email,
                                titleRes = R.string.SUPPORT_MAIL_TITLE,
                            ) {
                                // Inside the let, prefs is used directly instead of it; both are
                                // the same non-null value here.
                                prefs?.let {
                                    // A null version string is sent as an empty one.
                                    sendSupportEmail(prefs, profile, context, appVersion.orEmpty())
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The lower half of the card: a dashed divider, a caption that depends on the format and, when
 * asked for, the barcode value spaced out in large bold text.
 */
@Composable
internal fun BarcodeBlockBottom(
    modifier: Modifier,
    showValue: Boolean,
    format: Configurator.BarcodeFormat,
    value: String?
) {
    // QR codes and linear barcodes get different captions above the value.
    val textRes = if (format == Configurator.BarcodeFormat.QR) {
        R.string.QR_CODE_VALUE_DESCRIPTION
    } else {
        R.string.BARCODE_VALUE_DESCRIPTION
    }
    // The concave top corners match the bottom corners of the top faces above.
    val topConcaveShape = ConcaveTopCorner(
        cornerRadius = 10.dp
    )
    // The shadow uses the same shape as the background, so it follows the concave corners instead
    // of a plain rectangle.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                4.dp, topConcaveShape
            )
            .background(colorResource(id = R.color.color_background_card_primary), topConcaveShape),
        verticalArrangement = Arrangement.Top
    ) {
        DashedDivider(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            text = stringResource(textRes),
            textAlign = TextAlign.Center,
            style = bold(FontWeight.Bold),
        )
        if (showValue) {
            // The characters are spaced out for reading: "12345" shows as "1 2 3 4 5". A null
            // value shows an empty line that still keeps its 24 dp top padding.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                text = value?.toCharArray()?.joinToString(" ") ?: "",
                textAlign = TextAlign.Center,
                style = headerText(FontWeight.Bold, R.dimen.text_size_30),
            )
        }
        // Fixed bottom margin below the caption or the value.
        Spacer(modifier = Modifier.height(28.dp))
    }
}

/**
 * The front face, 323 dp tall: an expand icon at the top start, an info icon at the top end, a
 * white 262 dp square holding the code, and a dashed divider along the bottom edge.
 */
@Composable
internal fun BarcodeBlockTopFront(
    modifier: Modifier,
    value: String?,
    format: Configurator.BarcodeFormat,
    onExpandClick: () -> Unit,
    onInfoClick: () -> Unit
) {
    // The same 13 that BarcodeDialog uses inline. A change to the length rule must be made in both
    // places.
    val EANLength = 13

    // EAN-13 needs 13 digits; shorter values are drawn as CODE128
    val configuredFormat = if (format == Configurator.BarcodeFormat.EAN13 && value.orEmpty().length < EANLength) {
        Configurator.BarcodeFormat.CODE128
    } else {
        format
    }

    // Destructures the pair into the width and height given to Barcode below.
    val (barcodeWidth, barcodeHeight) = run {
        if (configuredFormat == Configurator.BarcodeFormat.QR) {
            // On the card the QR is 230 dp, so it fits inside the 262 dp white square with a
            // margin. Linear codes keep 235 by 130.
            230 to 230
        } else {
            235 to 130
        }
    }

    val tint = colorResource(id = R.color.color_branded)
    // A Float turned into dp. It rounds both the concave block and the white square.
    val radius = 10f
    // Both top faces use the bottom-concave shape, and the lower block uses the top-concave one,
    // so their edges match where the two blocks meet.
    val topConcaveShape = ConcaveBottomCorner(radius.dp)
    // The height matches the back face's 323 dp, so the flip swaps boxes of equal size and the
    // content below doesn't move.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(323.dp)
            .concaveBlock(topConcaveShape)
            .background(colorResource(id = R.color.color_background_card_primary), topConcaveShape)
    ) {
        // The helper's result is applied to the modifier chain. align here comes from BoxScope, so
        // the chain must be built inside this Box.
        Icon(
            modifier = BarcodeBlockTopFrontNoRippleClickable(true, onExpandClick)(Modifier
                .padding(18.dp)
                .size(24.dp)
                .align(Alignment.TopStart)),
            painter = painterResource(R.drawable.ic_maximize),
            contentDescription = null,
            tint = tint
        )
        // Sits at the top end, the same spot as the back face's return icon, so a second tap in
        // the same place turns the card back.
        Icon(
            modifier = BarcodeBlockTopFrontSecondNoRippleClickable(true, onInfoClick)(Modifier
                .padding(18.dp)
                .size(24.dp)
                .align(Alignment.TopEnd)),
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            tint = tint
        )
        // The square starts 44 dp from the top, just below the icons, which end at 18 + 24 = 42
        // dp. 44 + 262 = 306 leaves 17 dp down to the 323 dp bottom.
        Box(
            modifier = Modifier
                .padding(top = 44.dp)
                .size(262.dp)
                .background(Color.White, shape = RoundedCornerShape(radius.dp))
                .align(Alignment.TopCenter)
        ) {
            // Gets the format after the EAN-13 fallback and the possibly null value, sized by the
            // pair above.
            Barcode(
                modifier = Modifier.align(Alignment.Center),
                format = configuredFormat,
                value = value,
                width = barcodeWidth.dp,
                height = barcodeHeight.dp
            )
        }
        // Aligned to the bottom edge, where it meets the divider at the top of BarcodeBlockBottom.
        DashedDivider(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * The back face: the same height, shape and background as the front, with one return icon at the
 * top end and centred explanatory text.
 */
@Composable
internal fun BarcodeBlockTopBack(
    modifier: Modifier,
    format: Configurator.BarcodeFormat,
    isStaticBarcode: Boolean,
    onClick: () -> Unit
) {
    // The back face's return icon depends on whether the code is a QR code.
    val iconRes = if (format == Configurator.BarcodeFormat.QR) R.drawable.ic_back_qr else R.drawable.ic_back

    val tint = colorResource(id = R.color.color_branded)
    val radius = 10f
    val topConcaveShape = ConcaveBottomCorner(radius.dp)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(323.dp)
            .concaveBlock(topConcaveShape)
            .background(colorResource(id = R.color.color_background_card_primary), topConcaveShape)
    ) {
        // Tapping this icon calls onClick, which CardContent uses to set the target angle back to
        // 0.
        Icon(
            modifier = BarcodeBlockTopBackNoRippleClickable(true, onClick)(Modifier
                .padding(18.dp)
                .size(24.dp)
                .align(Alignment.TopEnd)),
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = tint
        )
        // The text column is centred vertically in the 323 dp box, with 32 dp side margins.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(id = R.string.QR_SHOW_TEXT),
                textAlign = TextAlign.Center,
                style = bold(),
            )
            // The hint shows only while isStaticBarcode is false.
            if (!isStaticBarcode) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    text = stringResource(id = R.string.NO_QR_CODE_SEQURITY_TEXT),
                    textAlign = TextAlign.Center,
                    style = hintText()
                )
            }
        }
        // The same bottom divider as the front face, so the seam with the lower block looks the
        // same on both sides.
        DashedDivider(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}
