/*
 * Room row for the consumer's profile, keyed by id; other fields may be absent and default to
 * null, unblocked and zero unread notifications.
 */
package ua.com.wl.dlp.data.db.entities.consumer.profile

import androidx.room.Entity
import androidx.room.PrimaryKey
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender

@Entity(tableName = "profile")
data class Profile(
    @PrimaryKey val id: Long,
    val fullName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val gender: Gender? = null,
    val cardNumber: String? = null,
    val barcode: String? = null,
    val isConsumerBlocked: Boolean = false,
    val unreadNotificationsCount: Int = 0,
)
