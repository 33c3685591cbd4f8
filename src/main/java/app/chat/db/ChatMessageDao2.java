/*
 * Reads and writes chat message rows in a Room database through one RoomDatabase handle. Writes go
 * through an insert adapter, an update adapter and two reusable delete statements, all built once
 * in the constructor. Each write runs in its own transaction, which commits only when
 * setTransactionSuccessful is reached and rolls back if the step throws. Reads acquire a pooled
 * query, bind its argument, rebuild a ChatMessage from each cursor row, and close the cursor and
 * release the query in finally. One converters instance turns the user, attachment and sync status
 * into stored strings and ints on write and back on read, so the two directions must stay in step.
 */
package app.chat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.subs.android.model.ChatAttachment;
import tv.subs.android.model.ChatUser;
import tv.subs.android.room.entity.ChatMessage;

import database.ChatConverters;

public final class ChatMessageDao2 implements ChatMessageDao {
  /**
   * Shared by both adapters and both reads: a value written with fromChatUser, fromChatAttachment
   * or fromSyncStatus is read back with the matching to method, so a change to one side needs the
   * same change on the other.
   */
  private final ChatConverters converters = new ChatConverters();

  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChatMessage> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<ChatMessage> updateAdapter;

  /**
   * acquire hands out the shared compiled statement and release returns it, so every acquire needs
   * a matching release or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement deleteByChatIdQuery;

  private final SharedSQLiteStatement deleteAllQuery;

  public ChatMessageDao2(final RoomDatabase database) {
    this.database = database;
    // Bind positions 1 to 8 follow the column order in createQuery; moving a column there means
    // moving its bind index here and in the update adapter as well.
    this.insertAdapter = new EntityInsertionAdapter<ChatMessage>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final ChatMessage entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChatId());
        // Nullable text columns get bindNull, because bindString does not accept a null value.
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reads treat any
        // nonzero value as true.
        _tmp = entity.getDeleted() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDate());
        }
        final String _tmp_1;
        _tmp_1 = converters.fromChatUser(entity.getCurrentUser());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = converters.fromChatAttachment(entity.getAttachment());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        // Sync status is always bound as the integer fromSyncStatus returns, and getLatestMessages
        // filters on that same integer, so callers must pass it in that form.
        statement.bindLong(8, converters.fromSyncStatus(entity.getSyncStatus()));
      }

      @Override
      public String createQuery() {
        // A row that already has the same key is replaced by the new one.
        return "INSERT OR REPLACE INTO `ChatMessage` (`messageId`,`chatId`,`message`,`deleted`,`date`,`currentUser`,`attachment`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    // Binds the same eight values as the insert adapter, plus the id again at position 9 for the
    // WHERE clause, so the row keyed by the entity's id is overwritten in full.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ChatMessage>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final ChatMessage entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChatId());
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
        final int _tmp;
        _tmp = entity.getDeleted() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDate());
        }
        final String _tmp_1;
        _tmp_1 = converters.fromChatUser(entity.getCurrentUser());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = converters.fromChatAttachment(entity.getAttachment());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        statement.bindLong(8, converters.fromSyncStatus(entity.getSyncStatus()));
        // Position 9 feeds WHERE messageId = ?; when no row has this id, the update changes
        // nothing and inserts nothing.
        statement.bindLong(9, entity.getId());
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement with an exception, and update
        // then rolls its transaction back.
        return "UPDATE OR ABORT `ChatMessage` SET `messageId` = ?,`chatId` = ?,`message` = ?,`deleted` = ?,`date` = ?,`currentUser` = ?,`attachment` = ?,`syncStatus` = ? WHERE `messageId` = ?";
      }
    };
    this.deleteByChatIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // chatMessage here and ChatMessage in the adapters name the same table, since SQLite
        // ignores case in table names.
        final String _query = "DELETE FROM chatMessage WHERE chatId = ?";
        return _query;
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chatMessage";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter instances have to be provided for this class; the
   * converters field is built in place.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(final ChatMessage message) {
    // Throws when called on the main thread unless the database permits main-thread queries, so
    // writes must run on a background thread.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here, so updating an id that
      // is not stored completes without any error.
      updateAdapter.handle(message);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ChatMessage> messages) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The whole list goes in under one transaction: if any row throws, endTransaction rolls back
      // the rows already written in this call. An empty list commits with no change.
      insertAdapter.insert(messages);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(final ChatMessage message) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(message);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByChatId(final long chatId) {
    database.assertNotMainThread();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteByChatIdQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    database.beginTransaction();
    try {
      // Removes every message of the chat regardless of date, unlike getMessagesByChatId, which
      // returns only recent ones.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByChatIdQuery.release(_stmt);
    }
  }

  @Override
  public void clear() {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
    database.beginTransaction();
    try {
      // Deletes every row of the table in one statement; the row count it returns is not used.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllQuery.release(_stmt);
    }
  }

  @Override
  public List<ChatMessage> getMessagesByChatId(final long chatId) {
    // The second argument is the number of bind arguments and must match the single placeholder.
    // Only messages dated within the last three days by SQLite's UTC clock, ordered by messageId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chatMessage WHERE chatId = ? AND date > date('now', '-3 day') ORDER BY messageId", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    database.assertNotMainThread();
    // The cursor is closed in finally however the loop ends, including when a converter throws.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indices are looked up once before the loop, and a missing column throws here instead of
      // reading a wrong field.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCurrentUser = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUser");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      // Sized from the row count; with no matching rows the method returns an empty list, never
      // null.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfMessageId);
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
        // The converter is called even for a NULL column, so toChatUser decides what a missing
        // user becomes; toChatAttachment below works the same way.
        _tmpCurrentUser = converters.toChatUser(_tmp_1);
        final ChatAttachment _tmpAttachment;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
        }
        _tmpAttachment = converters.toChatAttachment(_tmp_2);
        final ChatMessage.SyncStatus _tmpSyncStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = converters.toSyncStatus(_tmp_3);
        // Argument order must match the ChatMessage constructor: id, chatId, message, deleted,
        // date, user, attachment, sync status.
        _item = new ChatMessage(_tmpId,_tmpChatId,_tmpMessage,_tmpDeleted,_tmpDate,_tmpCurrentUser,_tmpAttachment,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query returns it to Room's shared pool, so it must not be touched after
      // this.
      _statement.release();
    }
  }

  @Override
  public List<ChatMessage> getLatestMessages(final int syncStatus) {
    // No ORDER BY, so rows come back in whatever order SQLite yields; there is no chat or date
    // filter, so messages with this status from every chat are returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chatMessage WHERE syncStatus = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncStatus);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCurrentUser = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUser");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfMessageId);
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
        _tmpCurrentUser = converters.toChatUser(_tmp_1);
        final ChatAttachment _tmpAttachment;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
        }
        _tmpAttachment = converters.toChatAttachment(_tmp_2);
        final ChatMessage.SyncStatus _tmpSyncStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSyncStatus);
        // Each row is mapped exactly as in getMessagesByChatId, so a column change needs the same
        // edit in both loops.
        _tmpSyncStatus = converters.toSyncStatus(_tmp_3);
        _item = new ChatMessage(_tmpId,_tmpChatId,_tmpMessage,_tmpDeleted,_tmpDate,_tmpCurrentUser,_tmpAttachment,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
