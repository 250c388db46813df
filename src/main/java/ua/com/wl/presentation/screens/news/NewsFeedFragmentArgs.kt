/*
 * Reads the news feed's "source" argument from a bundle; a missing key gives a null source.
 */
package ua.com.wl.presentation.screens.news

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewsFeedFragmentArgs(val source: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = NewsFeedFragmentArgs(bundle.getString("source"))
    }
}
