/*
 * Gson drops null fields, so only the fields that are set reach the JSON.
 */
package ua.com.wl.dlp.data.api.requests.consumer.profile

data class ProfileRequest(val firstName: String?, val lastName: String?, val email: String?, val birthDate: String?)
