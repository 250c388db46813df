/*
 * Body with one whole-number amount, sent as the JSON field amount.
 */
package ua.com.wl.dlp.data.api.requests.social_project

data class DonateRequest(val amount: Int)
