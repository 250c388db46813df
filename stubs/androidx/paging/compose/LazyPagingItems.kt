// Stand-in for androidx.paging:paging-compose, which no registry here serves: the members the app
// calls (LazyPagingItems, collectAsLazyPagingItems, itemKey), built on the paging runtime's
// PagingDataPresenter. Not the library's code.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/** The loaded items of a paged flow as Compose state; reading an item asks for the pages around it. */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            items = snapshot()
        }
    }

    private var items: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())

    /**
     * Every state starts as NotLoading(false) here; the library starts refresh as Loading.
     */
    var loadState by mutableStateOf(
        LoadState.NotLoading(false).let { CombinedLoadStates(it, it, it, LoadStates(it, it, it)) }
    )
        private set

    val itemCount: Int get() = items.size

    operator fun get(index: Int): T? {
        presenter[index]
        return items[index]
    }

    fun peek(index: Int): T? = items[index]

    fun refresh() = presenter.refresh()

    internal suspend fun collectPages() = flow.collectLatest { presenter.collectFrom(it) }

    internal suspend fun collectLoadState() = presenter.loadStateFlow.filterNotNull().collect { loadState = it }
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collectPages() }
    LaunchedEffect(items) { items.collectLoadState() }
    return items
}

/** A list key for each index: key of the loaded item, or a placeholder's own key. */
fun <T : Any> LazyPagingItems<T>.itemKey(key: (item: T) -> Any): (index: Int) -> Any =
    { index -> peek(index)?.let(key) ?: "placeholder:$index" }
