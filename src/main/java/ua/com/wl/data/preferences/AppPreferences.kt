/*
 * Wraps one private SharedPreferences file and a Gson instance. The token and remember-me flag are
 * plain entries; other objects are stored as JSON strings under keys and read back by Type. Writes
 * use apply, so readers in the process see them at once while the disk write happens later.
 */
package ua.com.wl.data.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The app's own persistent values (SharedPreferences file name): the consumer's session token,
 * and objects kept as JSON under a key, which can be observed.
 */
class AppPreferences(context: Context, name: String = "app_preferences") {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val gson = Gson()

    /** The signed-in consumer's session; null when signed out. */
    var token: String?
        get() = prefs.getString("token", null)
        set(value) = prefs.edit().putString("token", value).apply()

    var rememberMe: Boolean
        get() = prefs.getBoolean("remember_me", false)
        set(value) = prefs.edit().putBoolean("remember_me", value).apply()

    /**
     * A null value stores null, which removes the key, so get then returns null.
     */
    fun put(key: String, value: Any?) = prefs.edit().putString(key, value?.let(gson::toJson)).apply()

    fun <T> get(key: String, type: Type): T? = prefs.getString(key, null)?.let { gson.fromJson<T>(it, type) }

    /** The value under key now and after each change. */
    fun <T> observe(key: String, type: Type): Flow<T?> = callbackFlow<T?> {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == null || changed == key) channel.trySend(get(key, type))
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // The listener is registered before the first value is sent, so a change made in between
        // is still delivered.
        send(get(key, type))
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * Removes every entry, the token included.
     */
    fun clear() = prefs.edit().clear().apply()

    /** The keys of what the interactors keep here. */
    companion object {
        const val BALANCE = "balance"
        const val SETTINGS = "settings"
        const val REFERRALS = "referrals"
        const val NATIVE_CITY = "native_city"
    }
}
