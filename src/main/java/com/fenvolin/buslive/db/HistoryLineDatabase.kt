/*
 * Room database holding only HistoryLine rows, shared as one instance per process. Unlike the
 * other databases, it has no destructive fallback, so opening a file at a different version with
 * no migration fails instead of wiping data.
 */
package com.fenvolin.buslive.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.fenvolin.buslive.model.HistoryLine

@Database(entities = [HistoryLine::class], version = 8, exportSchema = false)
abstract class HistoryLineDatabase : RoomDatabase() {

    abstract fun historyLineDao(): HistoryLineDao

    companion object {

        @Volatile
        private var INSTANCE: HistoryLineDatabase? = null

        fun getInstance(context: Context): HistoryLineDatabase {
            // Double-checked locking, so only the first caller builds the database and later calls
            // skip the lock.
            if (INSTANCE == null) {
                synchronized(HistoryLineDatabase::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE =
                            Room.databaseBuilder(
                                context.applicationContext,
                                HistoryLineDatabase::class.java, "history_line_table"
                            )
                                .build()
                    }
                }
            }
            // INSTANCE is non-null here, because either the check saw it set or the synchronized
            // block just assigned it.
            return INSTANCE!!
        }
    }

}
