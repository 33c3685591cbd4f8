/*
 * Maps chats to and from one SQLite table through Room, flattening each chat's optional last
 * message into eight extra columns and storing participants, user, attachment and sync status in
 * forms made by ChatConverters. The constructor builds an insert adapter, a delete adapter, an
 * update adapter and a shared clear statement. The write methods run these inside a transaction
 * that is rolled back unless setTransactionSuccessful is reached. clear, insertAll, update and
 * both readers block the caller and assert they are not inside a suspending transaction, while
 * insert goes through CoroutinesRoom instead. Both readers map columns by name and release cursor
 * and query in finally.
 */
package app.chat.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import database.ChatConverters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import tv.subs.android.model.ChatAttachment;
import tv.subs.android.model.ChatUser;
import tv.subs.android.room.entity.Chat;
import tv.subs.android.room.entity.ChatMessage;

public final class ChatDaoImpl implements ChatDao {
  /**
   * Every adapter and statement below is bound to this database, and its begin and end transaction
   * calls bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes a Chat with INSERT OR REPLACE, and is shared by insertAll and the suspending insert.
   */
  private final 

  EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  /**
   * One converter instance serves all adapters and readers; the readers feed stored values back
   * through the matching from-methods, so each to and from pair has to agree on the stored format.
   */
  private final ChatConverters converters = new ChatConverters();

  /**
   * Deletes by primary key only, so every field of the passed Chat except its id is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Chat> __deletionAdapterOfChat;

  /**
   * Rewrites all twelve columns of the row whose id matches the Chat's id.
   */
  private final EntityDeletionOrUpdateAdapter<Chat> __updateAdapterOfChat;

  /**
   * Compiled once, then lent out by acquire and given back by release inside clear.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public ChatDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match the bind indexes 1 to 12 in bind(). A row that already
        // has the same id is replaced by the new one.
        return "INSERT OR REPLACE INTO `Chat` (`id`,`unread`,`participants`,`orderIndex`,`messageId`,`chatId`,`message`,`deleted`,`date`,`currentUser`,`attachment`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Chat value) {
        // id and unread are bound as plain longs, so these two columns never receive NULL from
        // this adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUnread());
        // A null result from the converter is stored as SQL NULL rather than as a string.
        final String _tmp = converters.participantsToString(value.getParticipants());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getOrderIndex());
        // The last message is flattened into columns 5 to 12, and its own id goes into the
        // messageId column.
        final ChatMessage _tmpLastMessage = value.getLastMessage();
        if (_tmpLastMessage != null) {
          stmt.bindLong(5, _tmpLastMessage.getId());
          stmt.bindLong(6, _tmpLastMessage.getChatId());
          if (_tmpLastMessage.getMessage() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLastMessage.getMessage());
          }
          // SQLite has no boolean type, so deleted is stored as 1 or 0, and the readers turn any
          // nonzero value back into true.
          final int _tmp_1 = _tmpLastMessage.getDeleted() ? 1 : 0;
          stmt.bindLong(8, _tmp_1);
          if (_tmpLastMessage.getDate() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLastMessage.getDate());
          }
          final String _tmp_2 = converters.userToString(_tmpLastMessage.getCurrentUser());
          if (_tmp_2 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_2);
          }
          final String _tmp_3 = converters.attachmentToString(_tmpLastMessage.getAttachment());
          if (_tmp_3 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_3);
          }
          // When a message exists, deleted and syncStatus are always bound as numbers, so such a
          // row never has all eight message columns NULL and reads back with a non-null last
          // message.
          stmt.bindLong(12, converters.syncStatusToInt(_tmpLastMessage.getSyncStatus()));
        } else {
          // With no last message all eight columns are NULL, which is exactly the case the readers
          // map back to a null last message.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__deletionAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so deleting a Chat whose id has no row changes nothing.
        return "DELETE FROM `Chat` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Chat value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // Bindings 1 and 13 both take value.getId(), so the SET never moves a row to another id.
        // If no row has that id, nothing changes, and on a constraint conflict OR ABORT undoes
        // this statement and raises an error.
        return "UPDATE OR ABORT `Chat` SET `id` = ?,`unread` = ?,`participants` = ?,`orderIndex` = ?,`messageId` = ?,`chatId` = ?,`message` = ?,`deleted` = ?,`date` = ?,`currentUser` = ?,`attachment` = ?,`syncStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Chat value) {
        // Indexes 1 to 12 follow the same layout as the insert adapter's bind, so a column change
        // has to be made in both.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUnread());
        final String _tmp = converters.participantsToString(value.getParticipants());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getOrderIndex());
        final ChatMessage _tmpLastMessage = value.getLastMessage();
        if (_tmpLastMessage != null) {
          stmt.bindLong(5, _tmpLastMessage.getId());
          stmt.bindLong(6, _tmpLastMessage.getChatId());
          if (_tmpLastMessage.getMessage() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLastMessage.getMessage());
          }
          final int _tmp_1 = _tmpLastMessage.getDeleted() ? 1 : 0;
          stmt.bindLong(8, _tmp_1);
          if (_tmpLastMessage.getDate() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLastMessage.getDate());
          }
          final String _tmp_2 = converters.userToString(_tmpLastMessage.getCurrentUser());
          if (_tmp_2 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_2);
          }
          final String _tmp_3 = converters.attachmentToString(_tmpLastMessage.getAttachment());
          if (_tmp_3 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_3);
          }
          stmt.bindLong(12, converters.syncStatusToInt(_tmpLastMessage.getSyncStatus()));
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unquoted chat names the same table as `Chat` because SQLite table names are
        // case-insensitive; with no WHERE clause every row is removed.
        final String _query = "DELETE FROM chat";
        return _query;
      }
    };
  }

  /**
   * No extra type converters are listed for Room to supply, since the converters field holds this
   * class's own ChatConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    // Throws instead of running when called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this call endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<Chat> chats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any chat rolls all of them
      // back; an empty list commits a transaction that writes nothing.
      __insertionAdapterOfChat.insert(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final Chat chat, final Continuation<? super Unit> p1) {
    // The true flag makes Room run the callable in a transaction on its transaction dispatcher. As
    // with any suspending function called from Java, the returned Object is either the result or
    // the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChat.insert(chat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public void update(final Chat chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here, so a Chat with no stored
      // row is left unwritten without any error, unlike insert.
      __updateAdapterOfChat.handle(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Chat> getAllChats() {
    // There are no arguments, so the bind count is zero; rows come back in ascending orderIndex,
    // and rows with equal orderIndex have no fixed order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat ORDER BY orderIndex", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per query, so the column order of SELECT * does not
      // matter, and a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      // messageId holds the embedded message's own id and is kept apart from the chat's id column.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCurrentUser = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUser");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      // Sized from the row count so the list does not need to grow while it is filled.
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Chat _item;
        final ChatMessage _tmpLastMessage;
        // The last message is null only when all eight of its columns are NULL. A row with deleted
        // set to 0 and every other message column NULL still yields a message.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfCurrentUser) && _cursor.isNull(_cursorIndexOfAttachment) && _cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpLastMessage = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId_1);
          final long _tmpChatId;
          _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          // Any nonzero integer reads back as true, matching the 1 or 0 that the adapters store.
          _tmpDeleted = _tmp != 0;
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final ChatUser _tmpCurrentUser;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCurrentUser)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCurrentUser);
          }
          // A NULL column reaches userFromString as null, and the converter decides what that
          // yields.
          _tmpCurrentUser = converters.userFromString(_tmp_1);
          final ChatAttachment _tmpAttachment;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAttachment)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
          }
          _tmpAttachment = converters.attachmentFromString(_tmp_2);
          final ChatMessage.SyncStatus _tmpSyncStatus;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfSyncStatus);
          // The stored integer is mapped back through syncStatusFromInt, the counterpart of
          // syncStatusToInt in the adapters.
          _tmpSyncStatus = converters.syncStatusFromInt(_tmp_3);
          _tmpLastMessage = new ChatMessage(_tmpId,_tmpChatId,_tmpMessage,_tmpDeleted,_tmpDate,_tmpCurrentUser,_tmpAttachment,_tmpSyncStatus);
        }
        // Chat is built with its no-argument constructor and then filled through setters, while
        // ChatMessage above takes all eight values in its constructor.
        _item = new Chat();
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final long _tmpUnread;
        _tmpUnread = _cursor.getLong(_cursorIndexOfUnread);
        _item.setUnread(_tmpUnread);
        final String _tmpParticipants;
        if (_cursor.isNull(_cursorIndexOfParticipants)) {
          _tmpParticipants = null;
        } else {
          _tmpParticipants = _cursor.getString(_cursorIndexOfParticipants);
        }
        // Participants go through the converter even when the column is NULL, so
        // participantsFromString receives null for such rows.
        _item.setParticipants(converters.participantsFromString(_tmpParticipants));
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        _item.setLastMessage(_tmpLastMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to Room's pool, and both happen
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Chat getChat(final long id) {
    // The insert replaces any row with the same id, so ids are unique and LIMIT 1 only stops the
    // scan early.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat WHERE id = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCurrentUser = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUser");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final Chat _result;
      // moveToFirst is false when no chat has this id, and null is then returned instead of an
      // error.
      if(_cursor.moveToFirst()) {
        final Chat _item;
        final ChatMessage _tmpLastMessage;
        // This is the same all-NULL test and mapping as in getAllChats, so a change to one has to
        // be repeated in the other.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfCurrentUser) && _cursor.isNull(_cursorIndexOfAttachment) && _cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpLastMessage = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId_1);
          final long _tmpChatId;
          _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp != 0;
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final ChatUser _tmpCurrentUser;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCurrentUser)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCurrentUser);
          }
          _tmpCurrentUser = converters.userFromString(_tmp_1);
          final ChatAttachment _tmpAttachment;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAttachment)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
          }
          _tmpAttachment = converters.attachmentFromString(_tmp_2);
          final ChatMessage.SyncStatus _tmpSyncStatus;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfSyncStatus);
          _tmpSyncStatus = converters.syncStatusFromInt(_tmp_3);
          _tmpLastMessage = new ChatMessage(_tmpId,_tmpChatId,_tmpMessage,_tmpDeleted,_tmpDate,_tmpCurrentUser,_tmpAttachment,_tmpSyncStatus);
        }
        _item = new Chat();
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final long _tmpUnread;
        _tmpUnread = _cursor.getLong(_cursorIndexOfUnread);
        _item.setUnread(_tmpUnread);
        final String _tmpParticipants;
        if (_cursor.isNull(_cursorIndexOfParticipants)) {
          _tmpParticipants = null;
        } else {
          _tmpParticipants = _cursor.getString(_cursorIndexOfParticipants);
        }
        _item.setParticipants(converters.participantsFromString(_tmpParticipants));
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        _item.setLastMessage(_tmpLastMessage);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
