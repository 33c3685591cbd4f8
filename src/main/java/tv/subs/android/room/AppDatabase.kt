/*
 * Defines the app's Room database, which exposes four DAOs and can wipe every cached table through
 * them. build opens the database file "subs" with the application context. Schemas 25 and 26 are
 * upgraded by applying the migrations in sequence. Any version below 25 is dropped and recreated.
 */
package tv.subs.android.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.chat.db.ChatDao
import app.chat.db.ChatMessageDao
import app.chat.db.NotificationDao
import app.chat.db.PendingDao

abstract class AppDatabase : RoomDatabase() {
    abstract val chatDao: ChatDao
    abstract val chatMessageDao: ChatMessageDao
    abstract val notificationDao: NotificationDao
    abstract val pendingDao: PendingDao

    // Clear all locally cached tables.
    fun clearAll() {
        pendingDao.deleteAllPending()
        pendingDao.clear()
        chatMessageDao.clear()
        notificationDao.clear()
        chatDao.clear()
    }

    companion object {
        /**
         * The two added pendingUp columns are nullable TEXT, so existing rows get NULL. SQLite
         * only accepts an added NOT NULL column when it also has a non-null default, which is why
         * onlyVerifiedComments is declared with DEFAULT 0.
         */
        val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE pendingUp ADD COLUMN thumbnailS3FileHash TEXT")
                database.execSQL("ALTER TABLE pendingUp ADD COLUMN cameraType TEXT")
                database.execSQL("ALTER TABLE pendingPost ADD COLUMN onlyVerifiedComments INTEGER DEFAULT 0 NOT NULL")
            }
        }

        val MIGRATION_26_27 = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE pendingPost ADD COLUMN coAuthorIds TEXT DEFAULT NULL")
            }
        }

        /**
         * A database at version 25 runs MIGRATION_25_26 and then MIGRATION_26_27 to reach 27.
         * Using applicationContext keeps the database from holding a shorter-lived context.
         */
        fun build(context: Context): AppDatabase {
            return Room
                .databaseBuilder(context.applicationContext, AppDatabase::class.java, "subs")
                // Versions below 25 have no migration path; the database is recreated.
                .fallbackToDestructiveMigrationFrom(*IntArray(25) { it })
                .addMigrations(
                    MIGRATION_25_26,
                    MIGRATION_26_27
                )
                .build()
        }
    }
}
