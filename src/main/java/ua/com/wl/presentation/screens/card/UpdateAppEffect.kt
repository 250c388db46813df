/*
 * Attaches a lifecycle observer from inside a DisposableEffect, asks the update manager to check
 * on resume, and lets its callback set the visibility flag to true. The flag is never reset here,
 * and the returned result detaches the observer.
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ua.com.wl.dlp.core.update.UpdateManager

fun DisposableEffectScope.UpdateAppEffect(
    lifecycleOwner: LifecycleOwner,
    updateManager: UpdateManager?,
    isVisibleUpdateApp:MutableState<Boolean>
): DisposableEffectResult {
    // Check for an app update each time the screen is resumed
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            updateManager?.checkForUpdate { isVisibleUpdateApp.value = true }
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)

    // Removing the observer on dispose stops it from outliving the composition or being added
    // twice when the effect restarts.
    return onDispose {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
