package ua.com.wl.dlp.data.api.responses.offer

/** A rubric of a shop's menu: the category its offers name by categoryId. */
data class RubricResponse(val id: Long, val name: String?)
