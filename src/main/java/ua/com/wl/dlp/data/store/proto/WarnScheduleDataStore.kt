/*
 * Keeps one boolean per shop in a private SharedPreferences file, keyed by the shop id as text. A
 * missing key means the warning is still due.
 */
package ua.com.wl.dlp.data.store.proto

import android.content.Context

/** Remembers the shops whose closed-schedule warning the consumer has already seen. */
class WarnScheduleDataStore(context: Context) {
    private val prefs = context.getSharedPreferences("warn_schedule", Context.MODE_PRIVATE)

    suspend fun shouldWarn(shopId: Long): Boolean = !prefs.getBoolean(shopId.toString(), false)

    suspend fun markWarnScheduleShown(shopId: Long) {
        prefs.edit().putBoolean(shopId.toString(), true).apply()
    }
}
