/*
 * Stores and reads Notification rows in a Room database. Writes use an insert adapter that
 * replaces a row with the same id and a reusable statement that empties the table; each runs in
 * its own transaction, committed only when the step finishes without throwing. Two reads rebuild
 * Notification objects from cursor rows, one returning all rows newest first and one returning a
 * single row or null. One converters instance turns the creation time into a long and the title,
 * subtitle, sender and attachment into strings on write, and back on read, so each from/to pair
 * has to stay in step.
 */
package app.chat.db;

import android.database.Cursor;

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

import org.threeten.bp.ZonedDateTime;

import tv.subs.android.room.entity.Notification;

import database.NotificationConverters;

public final class NotificationDao2 implements NotificationDao {
  /**
   * Used by the insert binding and both reads; title and subtitle share fromData and toData.
   */
  private final NotificationConverters converters = new NotificationConverters();

  private final RoomDatabase database;

  private final EntityInsertionAdapter<Notification> insertAdapter;

  private final SharedSQLiteStatement deleteAllQuery;

  public NotificationDao2(final RoomDatabase database) {
    this.database = database;
    // Bind positions 1 to 6 follow the column list in createQuery.
    this.insertAdapter = new EntityInsertionAdapter<Notification>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Notification entity) {
        statement.bindLong(1, entity.getId());
        // created is always bound as a long with no null branch, and getAllNotifications sorts on
        // this number, so the listing order follows the scale that fromDateTime produces.
        statement.bindLong(2, converters.fromDateTime(entity.getCreated()));
        final String _tmp;
        // A null converter result is bound as NULL, because bindString does not accept null.
        _tmp = converters.fromData(entity.getTitle());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = converters.fromData(entity.getSubtitle());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = converters.fromSender(entity.getSender());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = converters.fromAttachment(entity.getAttachment());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
      }

      @Override
      public String createQuery() {
        // A row that already has the same id is replaced by the new one.
        return "INSERT OR REPLACE INTO `Notification` (`id`,`created`,`title`,`subtitle`,`sender`,`attachment`) VALUES (?,?,?,?,?,?)";
      }
    };
    // The lower-case notification names the same table as Notification in the insert, since SQLite
    // ignores case in table names.
    this.deleteAllQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter instances have to be provided for this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Notification notification) {
    // Throws on the main thread unless the database permits main-thread queries.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back.
      insertAdapter.insert(notification);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clear() {
    database.assertNotMainThread();
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllQuery.release(_stmt);
    }
  }

  @Override
  public List<Notification> getAllNotifications() {
    // Zero bind arguments because the query has no placeholders; rows come newest first by the
    // long stored in created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY created DESC", 0);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      // An empty table gives an empty list, not null.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Notification _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final ZonedDateTime _tmpCreated;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreated);
        // created is read with getLong and handed to toDateTime, the reverse of fromDateTime in
        // the insert binding.
        _tmpCreated = converters.toDateTime(_tmp);
        final Notification.Data _tmpTitle;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
        }
        _tmpTitle = converters.toData(_tmp_1);
        final Notification.Data _tmpSubtitle;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _tmpSubtitle = converters.toData(_tmp_2);
        final Notification.Sender _tmpSender;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSender);
        }
        _tmpSender = converters.toSender(_tmp_3);
        final Notification.Attachment _tmpAttachment;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
        }
        _tmpAttachment = converters.toAttachment(_tmp_4);
        _item = new Notification(_tmpId,_tmpCreated,_tmpTitle,_tmpSubtitle,_tmpSender,_tmpAttachment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Notification getById(final long notificationId) {
    // LIMIT 1 together with moveToFirst means at most one row is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification WHERE id = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationId);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final Notification _result;
      // When no row has this id the result stays null, so callers must handle a null return.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final ZonedDateTime _tmpCreated;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreated);
        _tmpCreated = converters.toDateTime(_tmp);
        final Notification.Data _tmpTitle;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
        }
        _tmpTitle = converters.toData(_tmp_1);
        final Notification.Data _tmpSubtitle;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _tmpSubtitle = converters.toData(_tmp_2);
        final Notification.Sender _tmpSender;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSender);
        }
        _tmpSender = converters.toSender(_tmp_3);
        final Notification.Attachment _tmpAttachment;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
        }
        _tmpAttachment = converters.toAttachment(_tmp_4);
        _result = new Notification(_tmpId,_tmpCreated,_tmpTitle,_tmpSubtitle,_tmpSender,_tmpAttachment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed whether a row was found, none was found, or a
      // converter threw.
      _cursor.close();
      _statement.release();
    }
  }
}
