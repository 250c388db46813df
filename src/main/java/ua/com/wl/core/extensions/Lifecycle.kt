/*
 * LiveData and coroutine helpers for view models; UI state goes through setOrPost, so it can be
 * written from any thread.
 */
package ua.com.wl.core.extensions.lifecycle

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import ua.com.wl.presentation.screens.UiState

val ViewModel.scopeContext: CoroutineContext get() = viewModelScope.coroutineContext

/** Sets the value on the main thread, posts it from any other. */
fun <T> MutableLiveData<T>.setOrPost(value: T) {
    // postValue delivers later, and if several posts arrive before delivery, only the last is
    // kept.
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

fun <T> MutableLiveData<UiState<T>>.postUiState(state: UiState<T>) = setOrPost(state)

val <T> MutableLiveData<UiState<T>>.uiStateValue: UiState<T>? get() = value
