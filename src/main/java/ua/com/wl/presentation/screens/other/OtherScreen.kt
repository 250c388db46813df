/*
 * Builds the screen that gathers the account header, city choice, link rows, an optional invite
 * block and logout into one scrolling column under a toolbar. OtherScreen reads profile, business
 * info and city from LiveData on OtherFragmentVM and passes them down to ProfileBlock, AvatarBlock
 * and InviteFriendsBlock. ItemOther draws each plain row. Taps either navigate through a nullable
 * NavController or pass through onClickAction, which sends users in isLogWithoutRegistration mode
 * to a login dialog instead. Logout takes two steps: the row only raises a saveable flag, and the
 * flag shows a confirmation sheet whose confirm button calls viewModel.logout().
 */
package ua.com.wl.presentation.screens.other

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.dlp.data.store.proto.isReferralBonusEnabled
import ua.com.wl.presentation.compose.common_view.IconToolbar
import ua.com.wl.presentation.compose.modal_bottom_sheet.DataCleaningModalBottomSheet
import ua.com.wl.presentation.compose.text_style.infoTextStyle
import ua.com.wl.presentation.compose.text_style.initialsTextStyle
import ua.com.wl.presentation.compose.text_style.inviteTextStyle
import ua.com.wl.presentation.compose.text_style.labelTextStyle
import ua.com.wl.presentation.compose.text_style.titleTextStyle
import ua.com.wl.presentation.screens.referral.invite.getInviteText
import ua.com.wl.utils.showLoginWithoutDialog

/**
 * Lays out the whole screen. navController may be null, and every setGraph and navigate call here
 * uses a safe call, so with no controller those taps do nothing. The guest dialog and the logout
 * calls need only the context and the view model, so they still work.
 */
@Composable
fun OtherScreen(
    viewModel: OtherFragmentVM,
    navController: NavController?,
) {
    // observeAsState yields null until each LiveData emits its first value. Every read below
    // therefore goes through ?. or a fallback, for example the CHOOSE_CITY string while no city is
    // loaded.
    val profile = viewModel.profile.observeAsState()
    val businessInfo = viewModel.businessInfo.observeAsState()
    val city = viewModel.city.observeAsState()
    val context = LocalContext.current
    // rememberSaveable keeps this flag across configuration changes, so an open logout
    // confirmation is shown again after, for example, a rotation.
    var showDataCleaningModalBottomSheet by rememberSaveable { mutableStateOf(false) }
    // One value drives the whole guest layout: when true, the register row replaces the profile
    // header, the logout row is hidden, and onClickAction shows the login dialog instead of
    // running its action.
    val isLogWithoutRegistration = viewModel.isLogWithoutRegistration
    Scaffold(
        topBar = {
            IconToolbar(
                navigationIcon = if ((profile.value?.unreadNotificationsCount ?: 0) > 0) {
                    // A null profile or a null count is treated as 0, so the dotted icon appears
                    // only for a positive count. Three unread notifications give the dotted icon;
                    // zero, or a profile not yet loaded, gives the plain one.
                    R.drawable.ic_menu_item_notifications_with_dot
                } else {
                    R.drawable.ic_menu_item_notifications
                },
                onClick = {
                    onClickAction(isLogWithoutRegistration, context, viewModel) {
                        // Notifications history is gated, so a guest gets the login dialog instead
                        // of this navigation.
                        navController?.navigate(R.id.action_global_notifications_history)
                    }
                },
            )
        },
        containerColor = colorResource(id = R.color.color_background_primary),
    ) { scaffoldInnerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldInnerPadding)
        ) {
            // The column scrolls vertically and keeps 56.dp of padding below its last row. The
            // logout sheet is a sibling in the Box, not a child of this column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 56.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Registered users see their profile header here; guests see a register row in its
                // place.
                if (!isLogWithoutRegistration) {
                    ProfileBlock(
                        profile = profile.value
                    ) {
                        // isLogWithoutRegistration is false inside this branch, so here the gate
                        // always runs the navigation to the profile.
                        onClickAction(isLogWithoutRegistration, context, viewModel) {
                            navController?.navigate(R.id.profile)
                        }
                    }
                } else {
                    // The guest register row calls logout directly. It uses neither the
                    // onClickAction dialog nor the confirmation sheet that the logout row goes
                    // through.
                    ItemOther(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen.unit_dp_16),
                                top = dimensionResource(id = R.dimen.unit_dp_4),
                                end = dimensionResource(id = R.dimen.unit_dp_16),
                                bottom = dimensionResource(id = R.dimen.unit_dp_4)
                            ),
                        icon = R.drawable.ic_user_profile,
                        label = stringResource(id = R.string.REGISTER),
                        onClick = {
                            viewModel.logout()
                        }
                    )
                }
                // The city row is shown to everyone and is not gated. setGraph replaces the
                // controller's graph with the shops graph before navigate runs, so R.id.city is
                // resolved inside that graph. The four bundle keys must match the argument names
                // the city destination reads. Here back navigation is flagged as supported and the
                // caller is tagged "other".
                ItemOther(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.unit_dp_16),
                            top = dimensionResource(id = R.dimen.unit_dp_4),
                            end = dimensionResource(id = R.dimen.unit_dp_16),
                            bottom = dimensionResource(id = R.dimen.unit_dp_4)
                        ),
                    icon = R.drawable.ic_map_pin,
                    label = stringResource(id = R.string.CITY),
                    info = city.value?.name ?: stringResource(id = R.string.CHOOSE_CITY),
                    onClick = {
                        navController?.setGraph(R.navigation.nav_nested_graph_shops)
                        navController?.navigate(
                            R.id.city,
                            bundleOf(
                                "nav_back_supported" to true,
                                "only_update" to false,
                                "only_select_city" to false,
                                "screen" to "other"
                            )
                        )
                    }
                )
                // In the first link card each row passes stroke = null. The card's single 1.dp
                // border then outlines the whole group, instead of one border per row.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.unit_dp_16),
                            top = dimensionResource(id = R.dimen.unit_dp_4),
                            end = dimensionResource(id = R.dimen.unit_dp_16),
                            bottom = dimensionResource(id = R.dimen.unit_dp_4)
                        ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp)),
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(id = R.color.color_background_card_primary)
                    ),
                    border = BorderStroke(1.dp, colorResource(id = R.color.color_thirty))
                ) {
                    ItemOther(
                        stroke = null,
                        icon = R.drawable.ic_other_news_feed,
                        label = stringResource(id = R.string.ALL_ARTICLES),
                        onClick = {
                            navController?.navigate(R.id.articles)
                        },
                    )
                    ItemOther(
                        stroke = null,
                        icon = R.drawable.ic_other_establishments,
                        label = stringResource(id = R.string.MAP_ITEM_TITLE),
                        onClick = {
                            navController?.navigate(R.id.action_global_establishments)
                        }
                    )
                    // Reservations show only when all three checks pass. Business info must have
                    // loaded with reservationsEnabled true; a null value fails the == true test.
                    // appConfig must return true for DLP_SHOW_RESERVATIONS_BLOCK, which is queried
                    // with true as its second argument. The business type's enum name must equal
                    // "HORECA" exactly.
                    if (businessInfo.value?.reservationsEnabled == true
                        && viewModel.appConfig.getBoolean("DLP_SHOW_RESERVATIONS_BLOCK", true)
                        && viewModel.appConfig.getBusinessType().name == "HORECA"
                    ) {
                        ItemOther(
                            stroke = null,
                            icon = R.drawable.ic_other_bookings,
                            label = stringResource(id = R.string.MY_RESERVATIONS),
                            onClick = {
                                onClickAction(isLogWithoutRegistration, context, viewModel) {
                                    // Bookings is gated like notifications and feedback, so a
                                    // guest gets the login dialog instead.
                                    navController?.navigate(R.id.bookings)
                                }
                            }
                        )
                    }
                }
                // Only the DLP_SHOW_REFERRAL_SYSTEM flag decides whether the invite block shows.
                // The block still renders before businessInfo loads, receiving null.
                if (viewModel.appConfig.getBoolean("DLP_SHOW_REFERRAL_SYSTEM", true)) {
                    InviteFriendsBlock(businessInfo.value) {
                        navController?.navigate(R.id.invite)
                    }
                }
                // The second card holds the settings, help, feedback and legal rows and is styled
                // exactly like the first card, with the same padding, corner radius, colour and
                // border.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.unit_dp_16),
                            top = dimensionResource(id = R.dimen.unit_dp_4),
                            end = dimensionResource(id = R.dimen.unit_dp_16),
                            bottom = dimensionResource(id = R.dimen.unit_dp_4)
                        ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp)),
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(id = R.color.color_background_card_primary)
                    ),
                    border = BorderStroke(1.dp, colorResource(id = R.color.color_thirty))
                ) {
                    ItemOther(
                        modifier = Modifier.padding(0.dp),
                        stroke = null,
                        icon = R.drawable.ic_other_settings,
                        label = stringResource(id = R.string.SETTINGS),
                        onClick = {
                            navController?.navigate(R.id.settings)
                        },
                    )
                    ItemOther(
                        stroke = null,
                        icon = R.drawable.ic_other_faq,
                        label = stringResource(id = R.string.FAQ),
                        onClick = {
                            navController?.navigate(R.id.faq)
                        },
                    )
                    // Feedback is the only gated row in this card. Settings, FAQ, privacy policy
                    // and about developer navigate for guests too.
                    ItemOther(
                        modifier = Modifier.padding(0.dp),
                        stroke = null,
                        icon = R.drawable.ic_other_feedback,
                        label = stringResource(id = R.string.FEEDBACK),
                        onClick = {
                            onClickAction(isLogWithoutRegistration, context, viewModel) {
                                navController?.navigate(R.id.feedback)
                            }
                        },
                    )
                    ItemOther(stroke = null,
                        icon = R.drawable.ic_privacy_policy,
                        label = stringResource(id = R.string.PRIVACY_POLICY),
                        onClick = {
                            navController?.navigate(R.id.privacyPolicy)
                        },
                    )
                    ItemOther(
                        stroke = null,
                        icon = R.drawable.ic_shield,
                        label = stringResource(id = R.string.ABOUT_DEVELOPER),
                        onClick = {
                            navController?.navigate(R.id.aboutDeveloper)
                        },
                    )
                }
                // Only registered users get the logout row. Its bottom padding is 16 instead of 4
                // because it is the last item in the column, and showNavigateIcon = false drops
                // the chevron. Tapping it only raises the sheet flag and logs nothing out yet.
                if (!isLogWithoutRegistration) {
                    ItemOther(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen.unit_dp_16),
                                top = dimensionResource(id = R.dimen.unit_dp_4),
                                end = dimensionResource(id = R.dimen.unit_dp_16),
                                bottom = dimensionResource(id = R.dimen.unit_dp_16)
                            ),
                        icon = R.drawable.ic_other_sign_out,
                        label = stringResource(id = R.string.LOGOUT),
                        showNavigateIcon = false,
                        onClick = {
                            showDataCleaningModalBottomSheet = true
                        },
                    )
                }
            }
            // The sheet is composed in the Box after the Column, so it is placed above the
            // scrolling content while the flag is true. Dismiss clears the flag; confirm calls
            // logout and leaves the flag as it is.
            if (showDataCleaningModalBottomSheet) {
                DataCleaningModalBottomSheet(
                    icon = painterResource(id = R.drawable.ic_log_out),
                    title = stringResource(id = R.string.LOGOUT_WARNING_TITLE) + "?",
                    cancelActionText = stringResource(id = R.string.CANCEL_BUTTON_ALTERNATIVE),
                    confirmActionText = stringResource(id = R.string.LOGOUT),
                    onDismiss = {
                        showDataCleaningModalBottomSheet = false
                    }, onConfirm = {
                        viewModel.logout()
                    }
                )
            }
        }
    }
}

/**
 * Draws a 60.dp avatar: the matching drawing for FEMALE or MALE, and otherwise a branded circle
 * with initials. The circle covers any other gender, a null gender or a null profile.
 * RoundedCornerShape(50) rounds each corner by 50 percent, which turns the square into a circle.
 */
@Composable
fun AvatarBlock(profile: Profile?) {
    when (profile?.gender) {
        Gender.FEMALE ->
            Image(
                painter = painterResource(id = R.drawable.ic_avatar_female),
                contentDescription = null,
                modifier = Modifier.size(60.dp)
            )
        Gender.MALE ->
            Image(
                painter = painterResource(id = R.drawable.ic_avatar_male),
                contentDescription = null,
                modifier = Modifier.size(60.dp)
            )
        else ->
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .background(
                        colorResource(id = R.color.color_branded),
                        RoundedCornerShape(50)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Initials: first letter of every space-separated part of the name
                Text(
                    text = profile?.fullName
                        ?.split(' ')
                        ?.mapNotNull {
                            // Repeated spaces produce empty parts with no first character, and
                            // mapNotNull drops them: "Anna  Lee" gives "AL". Case is kept and
                            // every part counts, so "anna maria lee" gives "aml". A null profile
                            // or a null name gives "".
                            it.firstOrNull()?.toString()
                        }
                        ?.joinToString("") ?: "",
                    textAlign = TextAlign.Center,
                    style = initialsTextStyle(fontWeight = FontWeight.Medium)
                )
            }
    }
}

/**
 * A card with a stretched background image behind a row of invite text and an animation. Its only
 * input is businessInfoPrefs, which picks the text and the animation, and a tap anywhere on it
 * calls onClick.
 */
@Composable
fun InviteFriendsBlock(businessInfoPrefs: BusinessInfoPrefs?, onClick: () -> Unit) {
    val context = LocalContext.current
    // Padding comes before background, border and clickable in the chain. The fill, the outline
    // and the tap area therefore all cover the card inside its margin. Background and border share
    // one 10dp-radius shape so their corners line up.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
            .background(
                colorResource(id = R.color.color_background_card_primary),
                RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp))
            )
            .border(
                1.dp,
                colorResource(id = R.color.color_thirty),
                RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp))
            )
            .clickable {
                // onClick is not gated here, so guests can open the invite screen from
                // OtherScreen.
                onClick()
            }
    ) {
        // The Box stacks its children in order, so this image lies under the Row that follows.
        // FillBounds stretches it to its bounds without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_invite_friends_block_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the invite text take all the width left over by the fixed 108.dp
            // animation slot.
            Text(
                text = getInviteText(context, businessInfoPrefs, false),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                style = inviteTextStyle(fontWeight = FontWeight.Medium)
            )
            // Both animations share one modifier, so switching between them keeps the same 108.dp
            // square. Inside that square are 8.dp of padding at the start and 16.dp at the end.
            val modifier = Modifier
                .size(108.dp)
                .padding(
                    start = 8.dp,
                    end = 16.dp
                )
            // isReferralBonusEnabled is called only with non-null prefs. Null prefs, before
            // business info loads, fall through to the plain animation.
            if (businessInfoPrefs != null && isReferralBonusEnabled(businessInfoPrefs)) {
                ReferralSystemBonusAnim(modifier)
            } else {
                ReferralSystemAnim(modifier)
            }
        }
    }
}

/**
 * Draws one row as a clickable card: icon, label, right-aligned info text and an optional chevron.
 * The default stroke gives standalone rows their own 1.dp border; rows placed inside a shared card
 * pass null. The defaults can read resources because the function is composable.
 */
@Composable
fun ItemOther(
    modifier: Modifier = Modifier,
    stroke: BorderStroke? = BorderStroke(1.dp, colorResource(id = R.color.color_thirty)),
    shape: Shape = RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp)),
    icon: Int, label: String, info: String = "", showNavigateIcon: Boolean = true,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, so any padding it carries sits outside both
    // the card fill and the click area.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.color_background_card_primary)
        ),
        border = stroke
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "icon",
                modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_small)),
                tint = colorResource(id = R.color.color_branded)
            )
            Text(
                text = label,
                modifier = Modifier.padding(start = 18.dp),
                style = labelTextStyle(fontWeight = FontWeight.Medium)
            )
            // The info text always takes weight(1f), even when left as the empty default. That
            // pushes the chevron to the row's end, and TextAlign.End places a value such as a city
            // name right beside it.
            Text(
                text = info,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp),
                style = infoTextStyle(),
                textAlign = TextAlign.End
            )
            // Only the logout row turns the chevron off.
            if (showNavigateIcon) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = "chevron icon",
                    modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_small)),
                    tint = colorResource(id = R.color.color_text_grey)
                )
            }
        }
    }
}

/**
 * Gates actions that need a registered user. Guests get showLoginWithoutDialog, which is handed a
 * callback that calls viewModel.logout(); everyone else runs function at once. It is a plain
 * function rather than a composable, so the click lambdas above can call it.
 */
fun onClickAction(
    isLogWithoutRegistration: Boolean,
    context: Context,
    viewModel: OtherFragmentVM,
    function: () -> Unit,
) {
    if (isLogWithoutRegistration) {
        showLoginWithoutDialog(context) { viewModel.logout() }
    } else {
        function.invoke()
    }
}

/**
 * Profile header card holding the avatar, the full name on one line and the phone, with a trailing
 * chevron. A null profile gives empty texts and an initials circle with no letters.
 */
@Composable
fun ProfileBlock(profile: Profile?, onClick: () -> Unit) {
    // The outline is drawn by a border modifier placed after the padding and before clickable, so
    // it frames the tap area rather than the outer margin.
    Card(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.unit_dp_16),
                top = dimensionResource(id = R.dimen.unit_dp_4),
                end = dimensionResource(id = R.dimen.unit_dp_16),
                bottom = dimensionResource(id = R.dimen.unit_dp_4)
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_thirty),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp))
            )
            .clickable {
                onClick()
            }
    ) {
        Row(
            modifier = Modifier
                .background(
                    colorResource(R.color.color_background_card_primary),
                    RectangleShape
                )
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarBlock(profile)
            // weight(1f) gives the two texts the space between the avatar and the chevron. A long
            // name then ends in an ellipsis on its single line instead of pushing the chevron out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = profile?.fullName ?: "",
                    modifier = Modifier.padding(bottom = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleTextStyle(fontWeight = FontWeight.Medium)
                )
                // orEmpty turns a missing phone into a blank line rather than the text "null".
                Text(
                    text = profile?.phone.orEmpty(),
                    style = labelTextStyle(fontWeight = FontWeight.Medium)
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "chevron icon",
                modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_small)),
                tint = colorResource(id = R.color.color_text_grey)
            )
        }
    }
}
