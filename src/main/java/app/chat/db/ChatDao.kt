/*
 * Room DAO for the chat table: reads chats, clears the table, and inserts or updates chat rows.
 */
package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import tv.subs.android.room.entity.Chat

@Dao
interface ChatDao {

    @Query("Select * from chat where user_id <> null")
    fun getAllChats(): List<Chat>

    @Query("delete from chat")
    fun clear()

    @Query("Select * from chat where id = :id")
    fun getChat(id: Long): Chat?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chat: List<Chat>)
    /**
     * IGNORE keeps an existing row with the same key, unlike insertAll's REPLACE, and callers must
     * be in a coroutine.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(chat: Chat)
    @Update
    fun update(chat: Chat)
}
