package ua.com.wl.dlp.data.db.dao;

import androidx.room.RoomDatabase;

public final class LastPreOrderDao_Impl implements LastPreOrderDao {
    private final RoomDatabase __db;

    public LastPreOrderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
