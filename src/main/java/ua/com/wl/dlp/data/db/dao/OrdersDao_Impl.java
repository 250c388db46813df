/*
 * Holds the database for OrdersDao, which declares no queries to implement.
 */
package ua.com.wl.dlp.data.db.dao;

import androidx.room.RoomDatabase;

public final class OrdersDao_Impl implements OrdersDao {
    private final RoomDatabase __db;

    public OrdersDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
