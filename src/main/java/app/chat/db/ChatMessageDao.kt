/*
 * Room DAO for chat_message rows: reads a chat's recent messages, deletes per chat or entirely,
 * and writes messages, replacing rows whose key already exists.
 */
package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import tv.subs.android.room.entity.ChatMessage

@Dao
interface ChatMessageDao {

    /**
     * Rows are filtered by comparing date with SQLite's date('now', '-3 day'), so only rows dated
     * after three days ago are returned, in ascending message_id order.
     */
    @Query("Select * from chat_message where chat_id = :chatId and date > date('now', '-3 day') order by message_id")
    fun getMessagesByChatId(chatId: Long): List<ChatMessage>

    @Query("delete from chat_message where chat_id = :chatId")
    fun deleteByChatId(chatId: Long)

    @Query("Select * from chat_message group by chat_id having max(chat_id) limit :qty")
    fun getLatestMessages(qty: Int): List<ChatMessage>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(messages: List<ChatMessage>)

    @Query("delete from chat_message")
    fun clear()

    @Update
    fun update(message: ChatMessage)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(message: ChatMessage)
}
