/*
 * Defines the states and events that screens and their view models exchange. The out variance lets
 * every Nothing-typed state stand for a UiState of any type, and Loading's isRefreshing tells a
 * refresh apart from a first load.
 */
package ua.com.wl.presentation.screens

/** What a screen shows while it loads, fails, or has a one-shot side effect to show. */
sealed class UiState<out T> {
    data object IDLE : UiState<Nothing>()
    data class Loading(val isRefreshing: Boolean) : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Failure(val error: Throwable?) : UiState<Nothing>()
    /** Nothing came back; previous is the state before the call. */
    data class Empty(val previous: UiState<*>?) : UiState<Nothing>()
    data class SideEffectState(val sideEffect: Any) : UiState<Nothing>()
}

/** What a screen asks its view model for. */
enum class UiEvent {
    LOAD, REFRESH
}
