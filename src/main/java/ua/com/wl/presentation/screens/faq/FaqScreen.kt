/*
 * Composes the FAQ list and the contact block from the business data and consumer profile flows.
 * Both flows start as null, so until business data arrives only the toolbar and the contact title
 * show. Tapping the support e-mail hands the business, the profile, the context and the app
 * version to sendSupportEmail.
 */
package ua.com.wl.presentation.screens.faq

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.presentation.compose.common_view.Toolbar
import ua.com.wl.presentation.compose.custom_view.TextWithPhoneNumbers
import ua.com.wl.presentation.compose.text_style.weightedTextStyle
import ua.com.wl.presentation.screens.card.sendSupportEmail

/** The business's questions and answers, then how to contact it: its support phone and e-mail, which a tap writes to. */
@Composable
fun FaqScreen(viewModel: FaqFragmentVM, navController: NavController?) {
    // collectAsState(null) gives a value on first composition, before the flow has emitted.
    val business = viewModel.businessDataFlow.collectAsState(null).value
    val profile = viewModel.consumerFlow.collectAsState(null).value
    val context = LocalContext.current
    val style = weightedTextStyle(FontWeight.Normal)
    Scaffold(topBar = { Toolbar(R.string.FAQ, { navController?.navigateUp() }) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // A null business or null faq gives no pairs; each answer gets 16dp below it to set it
            // apart from the next question.
            business?.faq.orEmpty().forEach {
                Text(it.question, style = weightedTextStyle(FontWeight.Medium))
                Text(it.answer, Modifier.padding(top = 4.dp, bottom = 16.dp), style = style)
            }
            Row(Modifier.padding(bottom = 8.dp)) { with(FaqScreenContactUsTitle) { invoke() } }
            // The phone and e-mail rows show only when the business has them.
            business?.supportPhone?.let { TextWithPhoneNumbers(style, it) }
            business?.supportEmail?.let {
                // Read from the package manager on each composition that shows an e-mail; a null
                // versionName becomes an empty string.
                val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
                // profile can still be null at the tap if the consumer flow has not emitted yet.
                Text(it, Modifier.clickable { sendSupportEmail(business, profile, context, appVersion) }, style = style)
            }
        }
    }
}
