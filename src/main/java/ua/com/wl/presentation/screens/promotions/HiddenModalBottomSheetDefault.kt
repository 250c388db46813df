/*
 * Supplies fresh visibility flags for modal sheets as a plain function object, so it can be passed
 * wherever a () -> MutableState<Boolean> factory is expected.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call returns a new state starting at false, so the sheet is hidden.
 */
internal object HiddenModalBottomSheetDefault : Function0<MutableState<Boolean>> {
  override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
