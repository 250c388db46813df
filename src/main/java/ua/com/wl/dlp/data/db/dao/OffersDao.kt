/*
 * Declares the Room queries over the offers table. They check whether one offer can be
 * pre-ordered, count a shop's pre-orderable offers, bulk-insert offers replacing existing ids, and
 * observe one offer, emitting null when it is absent.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.offer.Offer

@Dao
interface OffersDao {
    @Query("SELECT EXISTS(SELECT 1 FROM offers WHERE id = :offerId AND isPreOrderable = 1)")
    suspend fun isPreOrderable(offerId: Long): Boolean

    @Query("SELECT COUNT(*) FROM offers WHERE shopId = :shopId AND isPreOrderable = 1")
    suspend fun countPreOrderable(shopId: Long): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(offers: List<Offer>)

    @Query("SELECT * FROM offers WHERE id = :offerId")
    fun observeOffer(offerId: Long): Flow<Offer?>
}
