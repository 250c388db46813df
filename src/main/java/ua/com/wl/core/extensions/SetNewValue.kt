/*
 * Assigns the value; a StateFlow doesn't emit a value equal to its current one.
 */
package ua.com.wl.core.extensions

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.setNewValue(value: T) {
    this.value = value
}
