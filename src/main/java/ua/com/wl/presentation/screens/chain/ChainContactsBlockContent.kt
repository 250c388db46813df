/*
 * Renders the chain screen's contacts block. It shows a phone section when a phone string is
 * present, and a social section when isSocialMedia is true. A divider appears only when both
 * sections show. The social row holds one ripple-free clickable icon for each non-empty link, and
 * each click passes the captured context and that URL to openFacebookPage, openHomePage or
 * openInstagramPage.
 */
package ua.com.wl.presentation.screens.chain

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ua.com.wl.presentation.compose.common_view.RubricTitle
import ua.com.wl.presentation.compose.common_view.ShopChainSocialMedia
import ua.com.wl.presentation.compose.custom_view.TextWithPhoneNumbers
import ua.com.wl.presentation.compose.text_style.textStyle
import io.uployal.express.R

/**
 * All contact data is fixed at construction, so showing different contacts needs a new instance.
 * The class implements a composable function type, so it can be passed wherever ColumnScope
 * content is expected.
 */
@Suppress("FunctionName")
internal class ChainContactsBlockContent(
    private val phone: String?,
    private val isSocialMedia: Boolean,
    private val facebookPageUrl: String?,
    private val homePageUrl: String?,
    private val instagramPageUrl: String?,
    private val context: Context
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override operator fun invoke(scope: ColumnScope) {
        // isNullOrEmpty treats null and "" alike, so both hide the section. A whitespace-only
        // phone still renders.
        if (!phone.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                RubricTitle(
                    modifier = Modifier.padding(bottom = 16.dp),
                    icon = R.drawable.ic_phone,
                    title = R.string.PHONE
                )
                TextWithPhoneNumbers(
                    style = textStyle(),
                    text = phone
                )
            }
        }
        // The divider needs both sections. For example, phone "123" with isSocialMedia false shows
        // the phone section alone, with no divider.
        if (!phone.isNullOrEmpty() && isSocialMedia) {
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.color_separator_small),
                thickness = 1.dp
            )
        }
        // Only the flag decides this section. If it is true but all three URLs are null or empty,
        // the title still renders above an empty row.
        if (isSocialMedia) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 12.dp, top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                RubricTitle(
                    modifier = Modifier.padding(bottom = 16.dp),
                    icon = R.drawable.ic_globe,
                    title = R.string.WE_IN_SOCIALS
                )
                // Each present icon gets weight 1f, so the icons share the row's width equally:
                // two links take half each, three take a third each.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Social links use a click without ripple indication
                    if (!facebookPageUrl.isNullOrEmpty()) {
                        // Each remember call keeps its own MutableInteractionSource at this call
                        // position. Because it sits inside the if, it is created only while this
                        // link is present.
                        ShopChainSocialMedia(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .weight(1f)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    enabled = true
                                ) { openFacebookPage(context, facebookPageUrl) },
                            iconId = R.drawable.ic_facebook
                        )
                    }
                    // Same pattern as the Facebook icon, but for the home page link.
                    if (!homePageUrl.isNullOrEmpty()) {
                        ShopChainSocialMedia(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .weight(1f)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    enabled = true
                                ) { openHomePage(context, homePageUrl) },
                            iconId = R.drawable.ic_web
                        )
                    }
                    // The last icon also keeps its 4.dp end padding, which adds to the column's
                    // 12.dp end padding.
                    if (!instagramPageUrl.isNullOrEmpty()) {
                        ShopChainSocialMedia(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .weight(1f)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    enabled = true
                                ) { openInstagramPage(context, instagramPageUrl) },
                            iconId = R.drawable.ic_instagram
                        )
                    }
                }
            }
        }
    }

}
