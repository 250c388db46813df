/*
 * Keeps the database handle; the class defines no operations on it.
 */
package ua.com.wl.dlp.data.db.dao;

import androidx.room.RoomDatabase;

public final class CitiesDao_Impl implements CitiesDao {
    private final RoomDatabase __db;

    public CitiesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
