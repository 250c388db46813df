/*
 * Builds the card screen's Material 3 top bar with a logo title, a navigation slot and, only when
 * back navigation is not supported, a single clickable icon action. The one navBackSupported flag
 * is passed to ToolbarLogo and ToolbarNavigation and also gates the action, so it controls all
 * three slots together.
 */
package ua.com.wl.presentation.screens.card

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.utils.clickableArea

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardToolbarAppBar(
    navBackSupported: Boolean,
    navigationOnClick: () -> Unit,
    actionOnClick: () -> Unit,
    @DrawableRes iconId: Int
) {
    TopAppBar(
        title = {
            ToolbarLogo(navBackSupported).Content()
        },
        modifier = Modifier.shadow(3.dp),
        navigationIcon = {
            ToolbarNavigation(navBackSupported, navigationOnClick).Content()
        },
        actions = {
            if (!navBackSupported) {
                // The 44dp box widens the touch target around the 24dp icon, which is centred
                // inside it; any tap inside calls actionOnClick.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clickableArea { actionOnClick() },
                    contentAlignment = Alignment.Center
                ) {
                    // With a null contentDescription, accessibility services treat this icon as
                    // decorative and announce no label for it.
                    Image(
                        painter = painterResource(id = iconId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        },
        expandedHeight = 56.dp,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(id = R.color.color_background_primary)
        )
    )
}
