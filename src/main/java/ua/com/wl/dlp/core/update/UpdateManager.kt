/*
 * Reports a pending app update through one flag. checkForUpdate runs its callback and
 * checkVisibility copies the flag into a Compose state, and both read updateAvailable at the
 * moment they are called.
 */
package ua.com.wl.dlp.core.update

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

/** App update checks. There is no app store to ask here: an update is reported only once updateAvailable is set. */
class UpdateManager {
    var updateAvailable = false

    fun checkForUpdate(onUpdateAvailable: () -> Unit) {
        if (updateAvailable) onUpdateAvailable()
    }

    /** Shows the update banner (state) while an update is pending; owner is the screen that shows it. */
    fun checkVisibility(state: MutableState<Boolean>, owner: LifecycleOwner) {
        // The flag is read once here, so a later change to updateAvailable reaches state only when
        // this is called again.
        state.value = updateAvailable
    }
}
