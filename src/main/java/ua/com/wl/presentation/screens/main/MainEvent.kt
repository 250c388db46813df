/*
 * Declares the two parameterless events the main screen can receive, both carried through the
 * Event base type.
 */
package ua.com.wl.presentation.screens.main

import ua.com.wl.archetype.mvvm.livebus.Event

sealed class MainEvent : Event() {
    data object RequireCity : MainEvent()
    data object RequireShop : MainEvent()
}
