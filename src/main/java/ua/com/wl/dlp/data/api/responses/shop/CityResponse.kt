/*
 * A city as getNativeCity returns it; regionId may be absent.
 */
package ua.com.wl.dlp.data.api.responses.shop

data class CityResponse(val id: Long, val name: String?, val regionId: Long?)
