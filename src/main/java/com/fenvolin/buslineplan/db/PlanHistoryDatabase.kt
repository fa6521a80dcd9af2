/*
 * Room database holding the travel-history and searched-place-history tables, with
 * SearchListConverter for fields Room cannot store directly. Callers get one shared instance from
 * getInstance and reach each table through its DAO.
 */
package com.fenvolin.buslineplan.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenvolin.buslineplan.model.SearchPoiHistory
import com.fenvolin.buslineplan.model.TravelHistory

@Database(entities = [TravelHistory::class, SearchPoiHistory::class], version = 1)
@TypeConverters(SearchListConverter::class)
abstract class PlanHistoryDatabase : RoomDatabase(){

    abstract fun travelHistoryDao(): TravelHistoryDao

    abstract fun searchPoiHistoryDao(): SearchPoiHistoryDao

    companion object {

        private const val DB_NAME = "PlanHistoryDatabase.db"

        @Volatile
        private var INSTANCE: PlanHistoryDatabase? = null

        fun getInstance(context: Context) : PlanHistoryDatabase {
            // Double-checked locking: the volatile read skips locking once built, and the second
            // null check inside synchronized stops two racing threads from each building a
            // database.
            return INSTANCE ?: synchronized(this){
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context) : PlanHistoryDatabase{
            // applicationContext keeps the singleton from holding an Activity alive.
            return Room.databaseBuilder(context.applicationContext, PlanHistoryDatabase::class.java, DB_NAME).build()
        }


    }
}
