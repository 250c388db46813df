/*
 * Describes the navigation action from the news feed to an article, carrying the item id as a long
 * under the key news_item_id.
 */
package ua.com.wl.presentation.screens.news

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.express.R

class NewsFeedFragmentDirections private constructor() {

  data class Article(val newsItemId: Long) : NavDirections {
    override val actionId: Int
      get() = R.id.article

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        result.putLong("news_item_id", this.newsItemId)
        return result
      }
  }

  companion object
}
