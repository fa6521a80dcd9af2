/*
 * Room database that holds only CollectedLine rows, handed out as one shared instance per process
 * through getInstance. At schema version 14 with destructive fallback, opening an older file that
 * has no migration path drops and recreates the table, which loses every collected line.
 */
package com.fenvolin.buslive.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.fenvolin.buslive.model.CollectedLine

@Database(entities = [CollectedLine::class], version = 14, exportSchema = false)
abstract class CollectedLineDatabase : RoomDatabase() {

    abstract fun collectedLineDao(): CollectedLineDao

    companion object {
        private const val DB_NAME = "collected_line_table"

        @Volatile
        private var INSTANCE: CollectedLineDatabase? = null


        fun getInstance(context: Context): CollectedLineDatabase {
            // The first read skips the lock. The second read inside synchronized means only one
            // thread builds the database, and @Volatile makes the stored instance visible to the
            // other threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        /**
         * Uses the application context, so the singleton never holds on to the caller's Activity.
         */
        private fun buildDatabase(context: Context): CollectedLineDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                CollectedLineDatabase::class.java,
                DB_NAME
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }


}
