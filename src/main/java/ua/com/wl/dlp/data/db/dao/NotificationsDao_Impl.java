/*
 * Implements NotificationsDao around the given Room database and adds no methods of its own.
 */
package ua.com.wl.dlp.data.db.dao;

import androidx.room.RoomDatabase;

public final class NotificationsDao_Impl implements NotificationsDao {
    private final RoomDatabase __db;

    public NotificationsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
