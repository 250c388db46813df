package ua.com.wl.dlp.data.db.entities.consumer.rank

import androidx.annotation.StringRes
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.uployal.express.R

/** A stored rank (RankResponse's columns; its criteria as JSON text). */
@Entity(tableName = "rank")
data class Rank(
    @PrimaryKey val id: Long,
    val name: String? = null,
    val isCurrent: Boolean = false,
    val criteria: List<RankSelectionCriteriaContainer>? = null,
)

/** One criterion of a rank: how far the consumer is (current) towards what it needs (required). */
data class RankSelectionCriteriaContainer(
    val type: String? = null,
    val current: Int? = null,
    val required: Int? = null,
) {
    /** The criterion's title, which also names it to the criterion sheet; null for a type the app doesn't know. */
    @get:StringRes
    val titleRes: Int?
        get() = when (type) {
            "referral_count" -> R.string.REFERRAL_COUNT
            "payments_in_bonuses_amount" -> R.string.PAYMENTS_IN_BONUSES_AMOUNT
            "profile_data_filled" -> R.string.PROFILE_DATA_FILLED
            "days_registered" -> R.string.DAYS_REGISTERED
            "order_comment_count" -> R.string.ORDER_COMMENT_COUNT
            "payment_count" -> R.string.PAYMENT_COUNT
            "accumulated_bonuses_amount" -> R.string.ACCUMULATED_BONUSES_AMOUNT
            "accumulated_cash_back_amount" -> R.string.ACCUMULATED_CASH_BACK_AMOUNT
            "payments_in_money_amount" -> R.string.PAYMENTS_IN_MONEY_AMOUNT
            else -> null
        }
}
