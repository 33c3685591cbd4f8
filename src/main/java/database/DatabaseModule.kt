/*
 * A Koin module that registers one AppDatabase, built from the Android context, and each DAO as a
 * single taken from it.
 */
package database

import app.chat.db.ChatDao
import app.chat.db.ChatMessageDao
import app.chat.db.NotificationDao
import app.chat.db.PendingDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import tv.subs.android.room.AppDatabase

/**
 * The Room database, one per process, and its four DAOs.
 */
object DatabaseModule {

    fun getDaos(): Module = module {
        single { AppDatabase.build(androidContext()) }
        // Each DAO fetches the database through get, so all four come from the same instance.
        single<ChatDao> { get<AppDatabase>().chatDao }
        single<ChatMessageDao> { get<AppDatabase>().chatMessageDao }
        single<NotificationDao> { get<AppDatabase>().notificationDao }
        single<PendingDao> { get<AppDatabase>().pendingDao }
    }
}
