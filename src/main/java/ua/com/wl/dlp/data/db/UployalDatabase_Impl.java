/*
 * Room's implementation of UployalDatabase at schema version 1. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and opens the nineteen tables and relays each
 * lifecycle event to the registered RoomDatabase callbacks. The configured SQLite factory then
 * builds the helper. Each DAO accessor creates its implementation once per database instance under
 * the instance lock and caches it in a volatile field. createInvalidationTracker lists the same
 * tables for observers, and clearAllTables empties all of them in one transaction before
 * checkpointing the log and compacting the file.
 */
package ua.com.wl.dlp.data.db;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ua.com.wl.dlp.data.db.dao.AddressDao;
import ua.com.wl.dlp.data.db.dao.AddressDao_Impl;
import ua.com.wl.dlp.data.db.dao.BookingDao;
import ua.com.wl.dlp.data.db.dao.CartDao;
import ua.com.wl.dlp.data.db.dao.CartDao_Impl;
import ua.com.wl.dlp.data.db.dao.CitiesDao;
import ua.com.wl.dlp.data.db.dao.CitiesDao_Impl;
import ua.com.wl.dlp.data.db.dao.ConsumerDao;
import ua.com.wl.dlp.data.db.dao.ConsumerDao_Impl;
import ua.com.wl.dlp.data.db.dao.LastPreOrderDao;
import ua.com.wl.dlp.data.db.dao.LastPreOrderDao_Impl;
import ua.com.wl.dlp.data.db.dao.NotificationsDao;
import ua.com.wl.dlp.data.db.dao.NotificationsDao_Impl;
import ua.com.wl.dlp.data.db.dao.OffersDao;
import ua.com.wl.dlp.data.db.dao.OffersDao_Impl;
import ua.com.wl.dlp.data.db.dao.OrdersDao;
import ua.com.wl.dlp.data.db.dao.OrdersDao_Impl;
import ua.com.wl.dlp.data.db.dao.ShopsDao;
import ua.com.wl.dlp.data.db.dao.ShopsDao_Impl;
import ua.com.wl.dlp.data.db.dao.StoriesDao;
import ua.com.wl.dlp.data.db.dao.StoriesDao_Impl;

public final class UployalDatabase_Impl extends UployalDatabase {
    /**
     * Cached DAO instances stay null until their accessor first runs. They are volatile, so a
     * thread that reads a non-null value outside the lock sees a fully constructed object.
     */
    public volatile AddressDao_Impl _addressDao;
    public volatile CartDao_Impl _cartDao;
    public volatile CitiesDao_Impl _citiesDao;
    public volatile ConsumerDao_Impl _consumerDao;
    public volatile LastPreOrderDao_Impl _lastPreOrderDao;
    public volatile NotificationsDao_Impl _notificationsDao;
    public volatile OffersDao_Impl _offersDao;
    public volatile OrdersDao_Impl _ordersDao;
    public volatile ShopsDao_Impl _shopsDao;
    public volatile StoriesDao_Impl _storiesDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version. The two strings after the delegate
        // are the identity hash expected in room_master_table and the legacy hash, which
        // RoomOpenHelper compares on open to decide whether the stored schema matches.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // The schema: the entities' columns, nested objects as JSON text; the tables of entities
            // that no code stores yet have an id only.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `rank` (`id` INTEGER NOT NULL, `name` TEXT, `isCurrent` INTEGER NOT NULL, `criteria` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `fullName` TEXT, `email` TEXT, `phone` TEXT, `gender` TEXT, `cardNumber` TEXT, `barcode` TEXT, `isConsumerBlocked` INTEGER NOT NULL, `unreadNotificationsCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `chains` (`id` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `description` TEXT, `phone` TEXT, `images` TEXT, `facebookPageUrl` TEXT, `homePageUrl` TEXT, `instagramPageUrl` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `shops` (`id` INTEGER NOT NULL, `permissions` TEXT, `preOrderParams` TEXT, `chainId` INTEGER, `name` TEXT, `workingHours` TEXT, `bookingParams` TEXT, `address` TEXT, `phone` TEXT, `images` TEXT, `description` TEXT, `rewards` TEXT, `tags` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `cities_chains_shops` (`chainId` INTEGER, `shopId` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `offers` (`id` INTEGER NOT NULL, `shopId` INTEGER NOT NULL, `name` TEXT, `price` REAL NOT NULL, `isPreOrderable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The composite key allows one row per offer in each shop's cart; quantity is
                // REAL, so fractional amounts can be stored.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cart` (`shopId` INTEGER NOT NULL, `offerId` INTEGER NOT NULL, `quantity` REAL NOT NULL, PRIMARY KEY(`shopId`, `offerId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookings` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `indices_in_rubric` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `indices_in_search` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `indices_in_promos` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `indices_in_novelties` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `indices_in_favourites` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `last_pre_order` (`id` INTEGER NOT NULL, `preOrderId` INTEGER NOT NULL, `readyAt` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `isUnfinished` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the id
                // of a deleted address is not reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `streetName` TEXT, `houseNumber` TEXT, `houseEntrance` TEXT, `intercomCode` TEXT, `floorNumber` TEXT, `officeNumber` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into the single-row master table. It must equal the
                // hash passed to RoomOpenHelper, or opening fails Room's integrity check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8be02c22cbfed7a55bae38bbee7bcdf4')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Drops the same tables createAllTables makes, in the same order; IF EXISTS lets
                // it run on a database where some of them are missing.
                db.execSQL("DROP TABLE IF EXISTS `rank`");
                db.execSQL("DROP TABLE IF EXISTS `profile`");
                db.execSQL("DROP TABLE IF EXISTS `notifications`");
                db.execSQL("DROP TABLE IF EXISTS `cities`");
                db.execSQL("DROP TABLE IF EXISTS `chains`");
                db.execSQL("DROP TABLE IF EXISTS `shops`");
                db.execSQL("DROP TABLE IF EXISTS `cities_chains_shops`");
                db.execSQL("DROP TABLE IF EXISTS `offers`");
                db.execSQL("DROP TABLE IF EXISTS `cart`");
                db.execSQL("DROP TABLE IF EXISTS `orders`");
                db.execSQL("DROP TABLE IF EXISTS `bookings`");
                db.execSQL("DROP TABLE IF EXISTS `indices_in_rubric`");
                db.execSQL("DROP TABLE IF EXISTS `indices_in_search`");
                db.execSQL("DROP TABLE IF EXISTS `indices_in_promos`");
                db.execSQL("DROP TABLE IF EXISTS `indices_in_novelties`");
                db.execSQL("DROP TABLE IF EXISTS `indices_in_favourites`");
                db.execSQL("DROP TABLE IF EXISTS `last_pre_order`");
                db.execSQL("DROP TABLE IF EXISTS `stories`");
                db.execSQL("DROP TABLE IF EXISTS `Address`");
                // After the drop, each registered callback receives onDestructiveMigration;
                // mCallbacks may be null when no callbacks were added.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Relays first-time creation of the database file to each registered callback, if
                // any.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Keeps the open connection in mDatabase for RoomDatabase's own methods and
                // prepares the invalidation tracker on it. Both happen before the callbacks'
                // onOpen, so queries a callback runs go through a tracked database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Room's default for this throws; the tables are taken as they are, not checked column
            // by column against the entities.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Before migrations run, removes any FTS sync triggers Room keeps in the database.
                DBUtil.dropFtsSyncTriggers(db);
            }
        }, "8be02c22cbfed7a55bae38bbee7bcdf4", "595cbe761564b85d934d41e08f553bcc");
        // The helper is built from the Room configuration's context and file name, with the
        // RoomOpenHelper as its callback, so SQLite's create, upgrade and open events reach the
        // delegate above. A null name gives an in-memory database.
        Context context = configuration.context;
        SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
        builder.name(configuration.name);
        builder.callback(callback);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables and no view-to-table links. The table
        // names that follow are the ones observers can register on, and writes to them notify
        // those observers.
        HashMap map = new HashMap(0);
        return new InvalidationTracker(this, new HashMap(0), map, "rank", "profile", "notifications", "cities", "chains", "shops", "cities_chains_shops", "offers", "cart", "orders", "bookings", "indices_in_rubric", "indices_in_search", "indices_in_promos", "indices_in_novelties", "indices_in_favourites", "last_pre_order", "stories", "Address");
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Also empty: the builder needs no auto-migration spec classes.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, declaring that none needs a type converter
        // supplied at build time. Room checks this map against the converters passed to its
        // builder.
        HashMap map = new HashMap();
        map.put(ConsumerDao.class, Collections.emptyList());
        map.put(NotificationsDao.class, Collections.emptyList());
        map.put(CitiesDao.class, Collections.emptyList());
        map.put(ShopsDao.class, Collections.emptyList());
        map.put(OffersDao.class, Collections.emptyList());
        map.put(CartDao.class, Collections.emptyList());
        map.put(OrdersDao.class, Collections.emptyList());
        map.put(BookingDao.class, Collections.emptyList());
        map.put(LastPreOrderDao.class, Collections.emptyList());
        map.put(StoriesDao.class, Collections.emptyList());
        map.put(AddressDao.class, Collections.emptyList());
        return map;
    }

    /**
     * Double-checked lazy creation. The fast path returns the cached DAO without locking.
     * Otherwise, the lock on this database serializes creation, so when two threads call at once
     * the second sees the first one's instance and both get the same object.
     */
    @Override
    public final AddressDao addressDao() {
        AddressDao addressDao;
        if (this._addressDao != null) {
            return this._addressDao;
        }
        synchronized (this) {
            if (this._addressDao == null) {
                this._addressDao = new AddressDao_Impl(this);
            }
            // Reads the field inside the lock, so the returned value is the one every later caller
            // will see.
            addressDao = this._addressDao;
        }
        return addressDao;
    }

    /**
     * Same once-per-instance pattern as addressDao(). Every accessor locks the same monitor, so
     * creating one DAO briefly blocks the first creation of another.
     */
    @Override
    public final CartDao cartDao() {
        CartDao cartDao;
        if (this._cartDao != null) {
            return this._cartDao;
        }
        synchronized (this) {
            if (this._cartDao == null) {
                this._cartDao = new CartDao_Impl(this);
            }
            cartDao = this._cartDao;
        }
        return cartDao;
    }

    @Override
    public final CitiesDao citiesDao() {
        CitiesDao citiesDao;
        if (this._citiesDao != null) {
            return this._citiesDao;
        }
        synchronized (this) {
            if (this._citiesDao == null) {
                this._citiesDao = new CitiesDao_Impl(this);
            }
            citiesDao = this._citiesDao;
        }
        return citiesDao;
    }

    @Override
    public final ConsumerDao consumerDao() {
        ConsumerDao consumerDao;
        if (this._consumerDao != null) {
            return this._consumerDao;
        }
        synchronized (this) {
            if (this._consumerDao == null) {
                this._consumerDao = new ConsumerDao_Impl(this);
            }
            consumerDao = this._consumerDao;
        }
        return consumerDao;
    }

    @Override
    public final LastPreOrderDao lastPreOrderDao() {
        LastPreOrderDao lastPreOrderDao;
        if (this._lastPreOrderDao != null) {
            return this._lastPreOrderDao;
        }
        synchronized (this) {
            if (this._lastPreOrderDao == null) {
                this._lastPreOrderDao = new LastPreOrderDao_Impl(this);
            }
            lastPreOrderDao = this._lastPreOrderDao;
        }
        return lastPreOrderDao;
    }

    @Override
    public final NotificationsDao notificationsDao() {
        NotificationsDao notificationsDao;
        if (this._notificationsDao != null) {
            return this._notificationsDao;
        }
        synchronized (this) {
            if (this._notificationsDao == null) {
                this._notificationsDao = new NotificationsDao_Impl(this);
            }
            notificationsDao = this._notificationsDao;
        }
        return notificationsDao;
    }

    @Override
    public final OffersDao offersDao() {
        OffersDao offersDao;
        if (this._offersDao != null) {
            return this._offersDao;
        }
        synchronized (this) {
            if (this._offersDao == null) {
                this._offersDao = new OffersDao_Impl(this);
            }
            offersDao = this._offersDao;
        }
        return offersDao;
    }

    @Override
    public final OrdersDao ordersDao() {
        OrdersDao ordersDao;
        if (this._ordersDao != null) {
            return this._ordersDao;
        }
        synchronized (this) {
            if (this._ordersDao == null) {
                this._ordersDao = new OrdersDao_Impl(this);
            }
            ordersDao = this._ordersDao;
        }
        return ordersDao;
    }

    @Override
    public final ShopsDao shopsDao() {
        ShopsDao shopsDao;
        if (this._shopsDao != null) {
            return this._shopsDao;
        }
        synchronized (this) {
            if (this._shopsDao == null) {
                this._shopsDao = new ShopsDao_Impl(this);
            }
            shopsDao = this._shopsDao;
        }
        return shopsDao;
    }

    @Override
    public final StoriesDao storiesDao() {
        StoriesDao storiesDao;
        if (this._storiesDao != null) {
            return this._storiesDao;
        }
        synchronized (this) {
            if (this._storiesDao == null) {
                this._storiesDao = new StoriesDao_Impl(this);
            }
            storiesDao = this._storiesDao;
        }
        return storiesDao;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries,
        // because the deletes and VACUUM below block.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so either every table is emptied or, if a
            // statement throws, endTransaction rolls all of them back.
            beginTransaction();
            // Defers any foreign-key checks to commit, so the tables can be emptied in any order
            // without a child row briefly pointing at a deleted parent.
            database.execSQL("PRAGMA defer_foreign_keys = TRUE");
            database.execSQL("DELETE FROM `rank`");
            database.execSQL("DELETE FROM `profile`");
            database.execSQL("DELETE FROM `notifications`");
            database.execSQL("DELETE FROM `cities`");
            database.execSQL("DELETE FROM `chains`");
            database.execSQL("DELETE FROM `shops`");
            database.execSQL("DELETE FROM `cities_chains_shops`");
            database.execSQL("DELETE FROM `offers`");
            database.execSQL("DELETE FROM `cart`");
            database.execSQL("DELETE FROM `orders`");
            database.execSQL("DELETE FROM `bookings`");
            database.execSQL("DELETE FROM `indices_in_rubric`");
            database.execSQL("DELETE FROM `indices_in_search`");
            database.execSQL("DELETE FROM `indices_in_promos`");
            database.execSQL("DELETE FROM `indices_in_novelties`");
            database.execSQL("DELETE FROM `indices_in_favourites`");
            database.execSQL("DELETE FROM `last_pre_order`");
            database.execSQL("DELETE FROM `stories`");
            database.execSQL("DELETE FROM `Address`");
            // Marks the transaction for commit; reaching finally without this call makes
            // endTransaction roll back.
            setTransactionSuccessful();
        } finally {
            endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                // VACUUM rebuilds the file to release the space freed by the deletes, and it is
                // skipped when inTransaction() returns true.
                database.execSQL("VACUUM");
            }
        }
    }
}
