package ua.com.wl.dlp.data.api.responses.promotion

/** type: "promotion" or "news"; status: "active" or "finished". */
data class PromotionResponse(
    val id: Long,
    val title: String?,
    val description: String?,
    val type: String?,
    val status: String?,
    val shopId: Long?,
    val createdAt: String?,
)
