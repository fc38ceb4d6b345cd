/*
 * Room database holding only the request records. Its synchronized init builds at most one
 * instance per process.
 */
package com.quavania.net_monitor.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * Because of fallbackToDestructiveMigration, raising this version without a migration wipes the
 * stored records instead of failing to open.
 */
@Database(entities = {HttpInformation.class}, version = 1, exportSchema = false)
@TypeConverters(HttpHeader.class)
public abstract class MonitorHttpInformationDatabase extends RoomDatabase {

    /** ZZHLMonitor.init 之前为 null，此时不记录请求 */
    public static volatile MonitorHttpInformationDatabase INSTANCE;

    // synchronized together with a volatile INSTANCE means concurrent callers build only one
    // instance, and interceptor threads that read INSTANCE without the lock see it fully built.
    public static synchronized void init(Context context) {
        if (INSTANCE == null) {
            // Uses the application context, so the database never retains an Activity passed in.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            MonitorHttpInformationDatabase.class, "net_monitor.db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
    }

    public abstract HttpInformationDao getHttpInformationDao();
}
