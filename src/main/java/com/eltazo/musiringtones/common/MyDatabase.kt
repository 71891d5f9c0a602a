/*
 * Builds one DAO of each kind lazily for each database. After getInstance has run, the companion
 * holds the single instance; code that reads instance directly gets null before that.
 */
package com.eltazo.musiringtones.common

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.audio.list.AudioDao
import app.audio.list.AudioDaoImpl
import app.data.apps.AppDao
import app.data.apps.AppDaoImpl

/** The app's database: tables audio, collect and apps (see MyDatabase_Impl). */
abstract class MyDatabase : RoomDatabase() {
    private val audioDao by lazy { AudioDaoImpl(this) }
    private val appDao by lazy { AppDaoImpl(this) }

    fun audioDao(): AudioDao = audioDao

    fun appDao(): AppDao = appDao

    companion object {
        @JvmField
        var instance: MyDatabase? = null

        fun getInstance(context: Context): MyDatabase =
            instance ?: Room.databaseBuilder(context.applicationContext, MyDatabase::class.java, "ringtones.db")
                .build().also { instance = it }
    }
}
