/*
 * Room database holding only SearchHistory rows, handed out as one shared instance per process
 * through getInstance. Because of destructive fallback, changing version 10 without a migration
 * discards all saved searches.
 */
package com.fenvolin.buslive.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.fenvolin.buslive.model.SearchHistory

@Database(entities = [SearchHistory::class], version = 10, exportSchema = false)
abstract class SearchHistoryDatabase : RoomDatabase() {

    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {

        @Volatile
        private var INSTANCE: SearchHistoryDatabase? = null

        fun getInstance(context: Context): SearchHistoryDatabase {
            // The outer read avoids locking once the database exists. The inner read stops a
            // second thread from building another instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        /**
         * Builds with the application context and a file name equal to the table name. The first
         * query, not this call, opens the file.
         */
        private fun buildDatabase(context: Context): SearchHistoryDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                SearchHistoryDatabase::class.java,
                "search_history_table"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }

}
