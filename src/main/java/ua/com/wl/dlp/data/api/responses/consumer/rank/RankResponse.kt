package ua.com.wl.dlp.data.api.responses.consumer.rank

import ua.com.wl.dlp.data.db.entities.consumer.rank.RankSelectionCriteriaContainer

/** A rank of the loyalty program with the consumer's progress on each of its criteria; isCurrent: the consumer's rank. */
data class RankResponse(
    val id: Long,
    val name: String?,
    val isCurrent: Boolean,
    val criteria: List<RankSelectionCriteriaContainer>?,
)
