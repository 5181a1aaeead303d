package com.jalvofen.apps.briradex.room;

import androidx.room.RoomDatabase;

import app.data.call.CallDao;
import app.data.call.ContactDao;
import app.data.call.PhoneDao;

/**
 * Room database over the Phone, Call and Contact tables. Each DAO accessor returns a single shared
 * instance.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract PhoneDao phoneDao();
    public abstract ContactDao contactDao();
    public abstract CallDao callDao();
}
