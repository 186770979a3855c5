/*
 * Abstract Room database with one DAO accessor and a public static field that can hold a shared
 * instance.
 */
package com.image.jpgtopdfconverter.database;

import androidx.room.RoomDatabase;

import app.ui.data.FinalFileDao;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public abstract FinalFileDao fileDao();
}
