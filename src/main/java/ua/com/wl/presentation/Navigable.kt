/*
 * Two contracts between screens and their host about the bottom navigation.
 */
package ua.com.wl.presentation

/** The host of the bottom navigation: navigate(id, ...) switches to the tab with that item id. */
interface Navigable {
    fun navigate(id: Int, addToBackStack: Boolean)
}

/** Marks a screen shown without the bottom navigation. */
interface Navigabless
