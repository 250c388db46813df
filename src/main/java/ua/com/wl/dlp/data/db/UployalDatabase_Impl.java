package ua.com.wl.dlp.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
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

/**
 * Room database implementation. Each DAO is created lazily on first request and then reused for
 * the life of this instance.
 */
public final class UployalDatabase_Impl extends UployalDatabase {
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

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper f(DatabaseConfiguration configuration) {
        // Room compares these identity hashes with the ones stored in the database when it opens,
        // and they change whenever the schema does.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new UployalDatabase_Impl$1(this), "8be02c22cbfed7a55bae38bbee7bcdf4", "595cbe761564b85d934d41e08f553bcc");
        Context context = configuration.a;
        SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
        builder.b = configuration.b;
        builder.c = callback;
        return configuration.c.i(builder.a());
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker e() {
        HashMap map = new HashMap(0);
        // Table names must match the schema exactly, including the capital A in Address. Both maps
        // are empty, so no shadow tables or views are tracked.
        return new InvalidationTracker(this, new HashMap(0), map, "rank", "profile", "notifications", "cities", "chains", "shops", "cities_chains_shops", "offers", "cart", "orders", "bookings", "indices_in_rubric", "indices_in_search", "indices_in_promos", "indices_in_novelties", "indices_in_favourites", "last_pre_order", "stories", "Address");
    }

    @Override // androidx.room.RoomDatabase
    public final List g(LinkedHashMap map) {
        // Returns a fresh empty list, and the map argument is not read.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set i() {
        // Returns a fresh empty set on each call.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map j() {
        // Each DAO interface maps to an empty list.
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

    @Override // ua.com.wl.dlp.data.db.UployalDatabase
    public final AddressDao addressDao() {
        AddressDao addressDao;
        // This is the fast path without locking. The field is volatile, so a DAO built by another
        // thread is seen fully constructed.
        if (this._addressDao != null) {
            return this._addressDao;
        }
        // Rechecks under the lock, so two threads racing past the first check still end up with a
        // single instance. The other DAO accessors below follow the same pattern.
        synchronized (this) {
            if (this._addressDao == null) {
                this._addressDao = new AddressDao_Impl(this);
            }
            addressDao = this._addressDao;
        }
        return addressDao;
    }

    @Override // ua.com.wl.dlp.data.db.UployalDatabase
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

    @Override // ua.com.wl.dlp.data.db.UployalDatabase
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

    @Override // ua.com.wl.dlp.data.db.UployalDatabase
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

    @Override // ua.com.wl.dlp.data.db.UployalDatabase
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

    @Override // ua.com.wl.dlp.data.db.UployalDatabase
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

    @Override // ua.com.wl.dlp.data.db.UployalDatabase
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

    @Override // ua.com.wl.dlp.data.db.UployalDatabase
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

    @Override // ua.com.wl.dlp.data.db.UployalDatabase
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

    @Override // ua.com.wl.dlp.data.db.UployalDatabase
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

    /**
     * Empties every table inside one transaction, then checkpoints and compacts the database file.
     */
    @Override // androidx.room.RoomDatabase
    public final void d() {
        a();
        SupportSQLiteDatabase database = h().i0();
        try {
            c();
            // Defers foreign key checks until commit, so the deletes below can run in any order
            // without violating constraints midway.
            database.A("PRAGMA defer_foreign_keys = TRUE");
            // This covers the same tables as the list given to the InvalidationTracker, and a
            // table added to the schema is left untouched unless it gets a delete here too.
            database.A("DELETE FROM `rank`");
            database.A("DELETE FROM `profile`");
            database.A("DELETE FROM `notifications`");
            database.A("DELETE FROM `cities`");
            database.A("DELETE FROM `chains`");
            database.A("DELETE FROM `shops`");
            database.A("DELETE FROM `cities_chains_shops`");
            database.A("DELETE FROM `offers`");
            database.A("DELETE FROM `cart`");
            database.A("DELETE FROM `orders`");
            database.A("DELETE FROM `bookings`");
            database.A("DELETE FROM `indices_in_rubric`");
            database.A("DELETE FROM `indices_in_search`");
            database.A("DELETE FROM `indices_in_promos`");
            database.A("DELETE FROM `indices_in_novelties`");
            database.A("DELETE FROM `indices_in_favourites`");
            database.A("DELETE FROM `last_pre_order`");
            database.A("DELETE FROM `stories`");
            database.A("DELETE FROM `Address`");
            p();
        } finally {
            // The finally block also runs when a delete throws, so the checkpoint and compaction
            // still happen on failure.
            k();
            // A FULL checkpoint copies the write-ahead log into the main database file. The
            // returned cursor is closed at once because only the side effect is wanted.
            database.k0("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.C0()) {
                // VACUUM rebuilds the file to release the space freed by the deletes, and it is
                // skipped when C0() returns true.
                database.A("VACUUM");
            }
        }
    }
}
