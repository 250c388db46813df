/*
 * A row of last_pre_order, written by LastPreOrderDao.insert, which replaces any row with the same
 * id.
 */
package ua.com.wl.dlp.data.db.entities.pre_orders

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "last_pre_order")
data class LastPreOrder(
    @PrimaryKey val id: Long,
    val preOrderId: Long,
    val readyAt: String,
    val isOnline: Boolean,
    val isUnfinished: Boolean,
    val isNew: Boolean,
)
