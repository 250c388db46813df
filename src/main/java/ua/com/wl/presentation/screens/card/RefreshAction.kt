/*
 * Runs a pull-to-refresh: it sets refreshing, and on holidays it toggles isPlaying and plays a
 * sound. It then calls viewModel.retry() and clears refreshing.
 */
package ua.com.wl.presentation.screens.card

import android.content.Context
import androidx.compose.runtime.MutableState
import ua.com.wl.data.system.SoundHelper

internal class RefreshAction constructor(
  private val viewModel: CardFragmentVM,
  private val refreshing: MutableState<Boolean>,
  private val isHolidays: Boolean,
  private val context: Context,
  private val isPlaying: MutableState<Boolean>
): () -> Unit {
  override fun invoke() {
    refreshing.value = true
    if(isHolidays) {
      // Flipping the flag, instead of setting it, changes its value on every holiday refresh.
      isPlaying.value = !isPlaying.value
      SoundHelper.play(context, 50L, 32, 4)
    }
    viewModel.retry()
    refreshing.value = false
  }
}
