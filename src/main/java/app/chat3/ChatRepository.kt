/*
 * Wraps database DAO calls in RxJava 1 Observables and Completables, passed through
 * ioToMainObservable or ioToMainCompletable. Because of fromCallable, no work runs until something
 * subscribes. Chat-list writes clear the chat table and reinsert it with orderIndex values. The
 * repository also keeps in-memory posts and processed ids, which last only as long as the
 * instance.
 */
package app.chat3

import app.ui.ioToMainCompletable
import app.ui.ioToMainObservable
import rx.Completable
import rx.Observable
import tv.subs.android.model.ChatUser
import tv.subs.android.model.Post
import tv.subs.android.room.AppDatabase
import tv.subs.android.room.entity.Chat
import tv.subs.android.room.entity.ChatMessage

class ChatRepository(private val database: AppDatabase) {
    /**
     * Cache keyed by post id; only removePost touches it here.
     */
    private val posts = mutableMapOf<Long, Post>()
    /**
     * Ids recorded by markProcessed; kept in memory only.
     */
    private val processedIds = mutableSetOf<Long>()

    private val participants = mutableMapOf<Long, ChatUser>()

    fun updateLastMessageAsync(message: ChatMessage): Observable<ChatMessage> {
        return Observable.fromCallable {
            // Updates the chat only when this message is its last message, so an edited last
            // message refreshes the stored chat. Otherwise, or when no chat exists, the message is
            // emitted unchanged.
            database.chatDao.getChat(message.chatId)?.let {
                    chat ->
                if(chat.lastMessage?.id == message.id) {
                    chat.lastMessage?.updateWithMessage(message)
                    database.chatDao.update(chat)
                }
            }
            message
        }.ioToMainObservable()
    }

    fun updateMessageAsync(message: ChatMessage): Observable<ChatMessage> {
        return Observable.fromCallable {
            database.chatMessageDao.update(message)
            message
        }.ioToMainObservable()
    }

    /**
     * Returns true the first time an id is seen and false for duplicates.
     */
    fun markProcessed(id: Long): Boolean = processedIds.add(id)

    fun insertMessageAsync(message: ChatMessage): Completable {
        return Completable.fromCallable {
            database.chatMessageDao.insert(message)
        }.ioToMainCompletable()
    }

    fun getChatsAsync(): Observable<List<Chat>> {
        return Observable.fromCallable { database.chatDao.getAllChats() }.ioToMainObservable()
    }

    fun getDeletedMessagesAsync(): Observable<List<ChatMessage>> {
        // Passes the enum ordinal, so the rows matched depend on the declaration order of
        // SyncStatus.
        return Observable.fromCallable { database.chatMessageDao.getLatestMessages(ChatMessage.SyncStatus.NEEDS_DELETE.ordinal) }.ioToMainObservable()
    }

    fun getMessagesForChatAsync(chatId: Long): Observable<List<ChatMessage>> {
        return Observable.fromCallable { database.chatMessageDao.getMessagesByChatId(chatId) }.ioToMainObservable()
    }

    fun appendChatsAsync(chats: List<Chat>): Observable<List<Chat>> {
        return Observable.fromCallable {
            val currentList = database.chatDao.getAllChats() as ArrayList<Chat>
            val lastIndex = currentList.size
            val newElements = mutableListOf<Chat>()

            // The table is emptied and fully rewritten; the old rows survive only in currentList
            // until insertAll.
            database.chatDao.clear()
            // Adds chats with more than one participant that are not already present (by equals),
            // numbering from the old size. With 3 stored chats, new ones get orderIndex 3, 4 and
            // so on.
            chats.filter { it.participants.size > 1 }
            .filter { !currentList.contains(it) }
            .forEachIndexed { index, chat -> chat.apply { orderIndex = index + lastIndex }; newElements.add(chat) }

            currentList.addAll(newElements)
            database.chatDao.insertAll(currentList)

            // Emits only the newly added chats, not the full list.
            newElements as List<Chat>
        }.ioToMainObservable()
    }


    fun replaceChatMessagesAsync(chatId: Long, messages: List<ChatMessage>): Observable<List<ChatMessage>> {
        return Observable.fromCallable {
            // Deleting first makes the stored set exactly the incoming non-deleted messages, while
            // the emitted list still includes deleted ones.
            database.chatMessageDao.deleteByChatId(chatId)
            database.chatMessageDao.insertAll(messages.filter { !it.deleted })
            messages
        }.ioToMainObservable()
    }

    fun replaceChatsAsync(chats: List<Chat>): Observable<List<Chat>> {
        return Observable.fromCallable {
            database.chatDao.clear()
            // Only chats with more than one participant get orderIndex 0, 1, 2 and so on. All
            // chats are inserted, but only the numbered ones are emitted.
            chats.filter { it.participants.size > 1 }.forEachIndexed { index, chat -> chat.orderIndex = index }
            database.chatDao.insertAll(chats)
            chats.filter { it.participants.size > 1 }
        }.ioToMainObservable()
    }

    /**
     * Unlike the other methods, this suspends and calls the DAO directly, with no scheduler
     * wrapper.
     */
    suspend fun saveChat(chat: Chat) {
        database.chatDao.insertAll(listOf(chat))
    }


    /**
     * Returns the removed post, or null if that id wasn't cached.
     */
    fun removePost(id: Long): Post? {
        return posts.remove(id)
    }


}
