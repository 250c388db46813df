/*
 * NavController helpers for chained navigation, for resetting to the start destination, and for
 * guarding against navigating from a screen already left.
 */
package ua.com.wl.core.extensions.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** Navigates to each id in turn (a destination or an action), the last with args. */
fun NavController.navigateSequentially(ids: List<Int>, args: Bundle?) {
    // For ids [a, b, c], this navigates to a and b with no args and to c with args; an empty list
    // does nothing.
    ids.forEachIndexed { i, id -> navigate(id, if (i == ids.lastIndex) args else null) }
}

/** Back to the graph's start, with a fresh back stack. */
fun NavController.restartNavigation() {
    setGraph(graph, null)
}

/**
 * The fragment's nav controller while this fragment is still its current destination (id);
 * null once navigation has moved on, so a late click can't navigate twice.
 */
fun Fragment.findNavController(id: Int): NavController? =
    findNavController().takeIf { it.currentDestination?.id == id }
