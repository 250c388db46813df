package ua.com.wl.dlp.data.db.dao;

import androidx.room.RoomDatabase;

public final class ConsumerDao_Impl implements ConsumerDao {
    private final RoomDatabase __db;

    public ConsumerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
