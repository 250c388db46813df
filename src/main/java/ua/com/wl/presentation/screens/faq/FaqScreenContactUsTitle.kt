/*
 * Renders the localized contact-us heading in medium weight; as an operator invoke on RowScope, it
 * can only be called as FaqScreenContactUsTitle() inside a Row's content.
 */
package ua.com.wl.presentation.screens.faq

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import io.uployal.express.R
import ua.com.wl.presentation.compose.text_style.weightedTextStyle

internal object FaqScreenContactUsTitle {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.CONTACT_US_TITLE),
            style = weightedTextStyle(FontWeight.Medium)
        )
    }
}
