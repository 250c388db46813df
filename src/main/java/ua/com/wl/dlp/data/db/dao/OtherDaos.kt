/*
 * Room DAO interfaces for the consumer's profile and ranks, the last pre-order, and several tables
 * that have no queries yet. ConsumerDao's writes replace rows by primary key, and its reads are
 * flows that emit again after each change to their table.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.db.entities.consumer.rank.Rank
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder

// The DAOs of the smaller tables; those with no members are read and written by no code yet.

@Dao
interface BookingDao

@Dao
interface CitiesDao

/** The signed-in consumer's profile (one row) and ranks. */
@Dao
interface ConsumerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfile(profile: Profile)

    /**
     * LIMIT 1 picks one stored profile; the flow emits null while the table is empty, for example
     * after clearProfile.
     */
    @Query("SELECT * FROM profile LIMIT 1")
    fun observeProfile(): Flow<Profile?>

    @Query("DELETE FROM profile")
    suspend fun clearProfile()

    @Insert(entity = Rank::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRanks(ranks: List<RankResponse>)

    /**
     * Ordering by id keeps each emitted list in a stable order.
     */
    @Query("SELECT * FROM `rank` ORDER BY id")
    fun observeRanks(): Flow<List<RankResponse>>
}

@Dao
interface LastPreOrderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(preOrder: LastPreOrder)
}

@Dao
interface NotificationsDao

@Dao
interface OrdersDao

@Dao
interface StoriesDao
