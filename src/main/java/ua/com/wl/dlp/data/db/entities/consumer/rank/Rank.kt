package ua.com.wl.dlp.data.db.entities.consumer.rank

import androidx.annotation.StringRes
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rank")
data class Rank(@PrimaryKey val id: Long, val name: String? = null)

/** One criterion of a rank: how far the consumer is (current) towards what it needs (required). */
data class RankSelectionCriteriaContainer(
    val current: Int? = null,
    val required: Int? = null,
    @StringRes val titleRes: Int? = null,
)
