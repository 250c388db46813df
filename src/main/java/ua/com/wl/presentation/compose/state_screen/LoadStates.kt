/*
 * Tests a paging load state. A refresh that failed counts as neither loading nor complete, since
 * its state is LoadState.Error.
 */
package ua.com.wl.presentation.compose.state_screen

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

fun CombinedLoadStates.isAppendLoading(): Boolean = append is LoadState.Loading

fun CombinedLoadStates.isRefreshLoading(): Boolean = refresh is LoadState.Loading

/** The first page (or a refresh's) has been loaded. */
fun isRefreshComplete(loadState: CombinedLoadStates): Boolean = loadState.refresh is LoadState.NotLoading
