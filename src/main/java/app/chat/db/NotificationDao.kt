/*
 * Room DAO for the notification table: reads all notifications or one by id, clears the table, and
 * inserts, replacing any row with the same key.
 */
package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import tv.subs.android.room.entity.Notification

@Dao
interface NotificationDao {

    @Query("Select * from notification")
    fun getAllNotifications(): List<Notification>

    @Query("delete from notification")
    fun clear()

    @Query("Select * from notification where id = :id")
    fun getById(id: Long): Notification?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: Notification)
}
