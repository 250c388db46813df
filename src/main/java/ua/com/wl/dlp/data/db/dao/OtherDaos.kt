package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao

// The DAOs of the tables that no code reads or writes yet.

@Dao
interface BookingDao

@Dao
interface CitiesDao

@Dao
interface ConsumerDao

@Dao
interface LastPreOrderDao

@Dao
interface NotificationsDao

@Dao
interface OrdersDao

@Dao
interface StoriesDao
