/*
 * Holds the database for StoriesDao, which declares no queries to implement.
 */
package ua.com.wl.dlp.data.db.dao;

import androidx.room.RoomDatabase;

public final class StoriesDao_Impl implements StoriesDao {
    private final RoomDatabase __db;

    public StoriesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
