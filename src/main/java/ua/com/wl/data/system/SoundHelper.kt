/*
 * Writes each requested play, with its duration, volume and repeat count, to the debug log under
 * tag SoundHelper.
 */
package ua.com.wl.data.system

import android.content.Context
import android.util.Log

/** Short sounds. There is no sound here: a play is logged. */
object SoundHelper {
    fun play(context: Context, durationMs: Long, volume: Int, times: Int) {
        Log.d("SoundHelper", "play ${durationMs}ms, volume $volume, $times times")
    }
}
