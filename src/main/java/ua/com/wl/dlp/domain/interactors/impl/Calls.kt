/*
 * Helpers the interactors share. data() runs a call through safeCall with no exception factory and
 * maps a Success to the response's data field, so a null response and null data both give
 * Success(null). filters() drops null values and turns the rest into strings: ("page" to 2, "type"
 * to null) gives {page=2}. pages() builds a Pager whose source is an ApiPagingSource over the
 * loader, starting at initialPage.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.pagination.paging_sources.ApiPagingSource

/** The data of a backend call, or the failure it ended in. */
internal suspend fun <T> UseCase.data(call: suspend () -> DataResponse<T>?): Result<T?> = safeCall(call, null).map { it?.data }

/** A list's query: the pairs whose value is not null. */
internal fun filters(vararg pairs: Pair<String, Any?>): Map<String, String> =
    pairs.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()

/** The pages of a backend list from initialPage on. */
internal fun <T : Any> pages(
    config: PagingConfig,
    initialPage: Int,
    loader: suspend (page: Int) -> Result<PagedResponse<T>?>
): Flow<PagingData<T>> = Pager(config, initialPage) { ApiPagingSource(loader) }.flow

/** Drops the consumer's session and all that is stored for it. */
internal suspend fun clearStore(db: UployalDatabase, preferences: AppPreferences) {
    preferences.clear()
    // Preferences are cleared first. Then every table is cleared on the IO dispatcher, because
    // Room's clearAllTables blocks and refuses to run on the main thread.
    withContext(Dispatchers.IO) { db.clearAllTables() }
}
