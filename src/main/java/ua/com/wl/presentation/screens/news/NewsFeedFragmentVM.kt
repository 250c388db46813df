/*
 * Exposes the paged news flow, built once in the constructor from the extras and cached in the
 * view model's scope, so its collectors share the loaded pages while the view model lives.
 */
package ua.com.wl.presentation.screens.news

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.filterNotNull
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.dlp.domain.interactors.NewsFeedInteractor

/** The news feed, page by page; extras' "source" is the id of the shop whose news it shows, none: all. */
class NewsFeedFragmentVM(extras: Bundle, newsFeedInteractor: NewsFeedInteractor) : StatelessFragmentViewModel(null) {

    interface Factory : ExtraAssistedStatelessViewModelFactory<NewsFeedFragmentVM>

    /**
     * "42" gives shop id 42; a missing, empty or non-numeric source such as "abc" gives null. Null
     * pages are dropped before caching.
     */
    val news = newsFeedInteractor.pageNewsFeed(
        shopId = extras.getString("source")?.toLongOrNull(), pageSize = PAGE_SIZE, config = PagingConfig(PAGE_SIZE)
    ).filterNotNull().cachedIn(viewModelScope)

    private companion object {
        const val PAGE_SIZE = 10
    }
}
