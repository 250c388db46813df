/*
 * One composable drawing a social network's icon, centred in its box.
 */
package ua.com.wl.presentation.compose.common_view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A social network's icon, described by the icon's resource name (ic_facebook ...). */
@Composable
fun ShopChainSocialMedia(modifier: Modifier, iconId: Int) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // getResourceEntryName throws Resources.NotFoundException for an id that is not a
        // resource, so iconId must be a real drawable id.
        Image(painterResource(iconId), LocalContext.current.resources.getResourceEntryName(iconId), Modifier.size(40.dp))
    }
}
