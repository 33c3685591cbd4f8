/*
 * Room DAO over pending_up and pending_post: lookups by key or id, per-table clears (clear empties
 * pending_up, deleteAllPending empties pending_post), and single-row insert, update and delete.
 */
package app.chat.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import tv.subs.android.room.entity.PendingPost
import tv.subs.android.room.entity.PendingUp

@Dao
interface PendingDao {

    @Query("Select * from pending_up")
    fun getAllPendingUps(): List<PendingUp>

    @Query("delete from pending_up")
    fun clear()

    /**
     * Returns null when no pending_up row has this key.
     */
    @Query("Select * from pending_up where key = :key")
    fun getPendingUpByKey(key: String): PendingUp?

    @Query("delete from pending_post")
    fun deleteAllPending()

    @Query("Select * from pending_post where id = :id")
    fun getPendingPostById(id: Long): PendingPost?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPendingUp(pendingUp: PendingUp)

    /**
     * IGNORE skips a conflicting row, and the returned Long is the new rowid, or -1 when Room
     * ignored the insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPendingPost(pendingPost: PendingPost): Long

    @Delete
    fun deletePendingUp(pendingUpEntity: PendingUp)
    @Delete
    fun deletePendingPost(pendingPost: PendingPost)
    @Update
    fun updatePendingUp(pendingUp: PendingUp)
    @Update
    fun updatePendingPost(pendingPost: PendingPost)
}
