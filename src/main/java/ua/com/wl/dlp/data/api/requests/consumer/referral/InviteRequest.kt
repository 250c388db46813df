/*
 * Body for sendInvite, carrying a single code field.
 */
package ua.com.wl.dlp.data.api.requests.consumer.referral

data class InviteRequest(val code: String)
