/*
 * Turns a failed call into a message to show.
 */
package ua.com.wl.dlp.data.api.errors

import com.google.gson.JsonParser
import retrofit2.HttpException

/** The message to show for a failed call: the backend's "detail" when it sent one. */
class ErrorsMapper {
    fun map(error: Throwable): String? {
        val body = (error as? HttpException)?.response()?.errorBody()?.string() ?: return error.message
        // A body that is not a JSON object with a string detail, such as an HTML page, falls back
        // to error.message.
        return runCatching { JsonParser.parseString(body).asJsonObject.get("detail").asString }.getOrNull() ?: error.message
    }
}
