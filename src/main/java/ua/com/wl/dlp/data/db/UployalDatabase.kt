/*
 * Declares the Room database: its entity tables, the converters for their JSON columns, and one
 * accessor per DAO. Room supplies the implementations, such as AddressDao_Impl, and callers reach
 * each DAO through these abstract methods instead of building one. version is 1, so any later
 * schema change needs this number raised together with a migration, or Room refuses to open a
 * store created with the old schema.
 */
package ua.com.wl.dlp.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ua.com.wl.dlp.data.db.dao.AddressDao
import ua.com.wl.dlp.data.db.dao.CartDao
import ua.com.wl.dlp.data.db.dao.CitiesDao
import ua.com.wl.dlp.data.db.dao.ConsumerDao
import ua.com.wl.dlp.data.db.dao.LastPreOrderDao
import ua.com.wl.dlp.data.db.dao.NotificationsDao
import ua.com.wl.dlp.data.db.dao.OffersDao
import ua.com.wl.dlp.data.db.dao.OrdersDao
import ua.com.wl.dlp.data.db.dao.ShopsDao
import ua.com.wl.dlp.data.db.dao.StoriesDao
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.db.entities.consumer.rank.Rank
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import ua.com.wl.dlp.data.db.entities.shop.Address
import ua.com.wl.dlp.data.db.entities.shop.Cart
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain

/** The app's local store; UployalDatabase_Impl holds the schema. The tables of the other entities have an id only. */
@Database(
    entities = [Rank::class, Profile::class, Chain::class, Shop::class, ShopChain::class, Offer::class,
        Cart::class, LastPreOrder::class, Address::class],
    version = 1,
)
/**
 * Registering Converters on the database lets every entity and DAO use its JSON mappings.
 */
@TypeConverters(Converters::class)
abstract class UployalDatabase : RoomDatabase() {
    /**
     * Each accessor returns a DAO bound to this database instance.
     */
    abstract fun addressDao(): AddressDao
    abstract fun cartDao(): CartDao
    abstract fun citiesDao(): CitiesDao
    abstract fun consumerDao(): ConsumerDao
    abstract fun lastPreOrderDao(): LastPreOrderDao
    abstract fun notificationsDao(): NotificationsDao
    abstract fun offersDao(): OffersDao
    abstract fun ordersDao(): OrdersDao
    abstract fun shopsDao(): ShopsDao
    abstract fun storiesDao(): StoriesDao
}
