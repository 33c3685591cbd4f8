/*
 * Stores and reads upload drafts in two SQLite tables through Room: PendingPost rows describe a
 * post, and PendingUp rows describe one media upload that may point at a post through its postId.
 * Each entity has four prepared adapters built once in the constructor: insert, delete by key, and
 * full-row update by key. Each write method wraps its adapter or shared statement in its own
 * transaction. Reads build a query, walk the cursor column by column, and turn stored text back
 * into enums, lists and dates through one shared ChatConverters instance. Both tables can also be
 * emptied as a whole.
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
import java.util.Date;
import java.util.List;

import tv.subs.android.model.CameraType;
import tv.subs.android.model.Media;
import tv.subs.android.model.Sticker;
import tv.subs.android.room.entity.PendingPost;
import tv.subs.android.room.entity.PendingUp;
import database.ChatConverters;

/**
 * Each public method opens and closes its own transaction or cursor, so methods can be called in
 * any order. A caller that wants several calls to be atomic must wrap them in a transaction on the
 * same database.
 */
public final class PendingDaoImpl implements PendingDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. All
   * transactions here are begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the PendingPost insert. Because of OR IGNORE, a row whose key already exists
   * is skipped instead of overwritten.
   */
  private final EntityInsertionAdapter<PendingPost> __insertionAdapterOfPendingPost;

  /**
   * Builds and binds the PendingUp insert. Because of OR REPLACE, an existing row with the same
   * key is removed and the new one is written in its place.
   */
  private final EntityInsertionAdapter<PendingUp> __insertionAdapterOfPendingUp;

  /**
   * Deletes one PendingPost by postId. Only the key is read from the entity passed in.
   */
  private final EntityDeletionOrUpdateAdapter<PendingPost> __deletionAdapterOfPendingPost;

  /**
   * Deletes one PendingUp by upId. Only the key is read from the entity passed in.
   */
  private final EntityDeletionOrUpdateAdapter<PendingUp> __deletionAdapterOfPendingUp;

  /**
   * Rewrites every column of the PendingPost row whose postId matches the entity's postId.
   */
  private final EntityDeletionOrUpdateAdapter<PendingPost> __updateAdapterOfPendingPost;

  /**
   * Rewrites every column of the PendingUp row whose upId matches the entity's upId.
   */
  private final EntityDeletionOrUpdateAdapter<PendingUp> __updateAdapterOfPendingUp;

  /**
   * Turns enums, dates, tag, id and sticker lists into column values and back. Writes and reads
   * must go through the same converter pair, such as mediaTypeToString and mediaTypeFromString, or
   * stored rows will not read back as the same values.
   */
  private final ChatConverters __chatConverters = new ChatConverters();

  /**
   * Reusable compiled statement that empties the pendingPost table. It is taken with acquire and
   * handed back with release in clear.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Reusable compiled statement that empties the pendingUp table. It is taken with acquire and
   * handed back with release in deleteAllPending.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPending;

  /**
   * Only creates the adapter and statement objects. Their SQL is built later, when one of them is
   * first used against the database.
   */
  public PendingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingPost = new EntityInsertionAdapter<PendingPost>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a postId of 0 to SQLite as NULL. If postId is the integer primary
        // key, SQLite then picks a fresh rowid. For example, a new PendingPost with postId 0 gets
        // the next free key, and a postId of 7 is stored as 7. The order of the column list must
        // match the bind indexes 1 to 9 below.
        return "INSERT OR IGNORE INTO `PendingPost` (`postId`,`postType`,`title`,`remoteId`,`createdAt`,`description`,`tags`,`onlyVerifiedComments`,`coAuthorIds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingPost value) {
        // The raw postId is bound here. Any conversion of 0 into NULL happens in the SQL through
        // nullif, not in Java.
        stmt.bindLong(1, value.getPostId());
        // Each nullable text value is converted first and then bound as NULL or as a string.
        // Binding a null string directly would fail, so every nullable column goes through this
        // check.
        final String _tmp = __chatConverters.mediaTypeToString(value.getPostType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getRemoteId());
        // createdAt is always bound with bindLong. It is never bound as NULL, so whatever
        // dateToLong returns is stored as an integer.
        stmt.bindLong(5, __chatConverters.dateToLong(value.getCreatedAt()));
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        final String _tmp_1 = __chatConverters.tagsToString(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Booleans are stored as 1 or 0. The read paths treat any nonzero value as true.
        final int _tmp_2 = value.getOnlyVerifiedComments() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // The co-author list is turned into one string for a single text column. idsFromString in
        // getPendingPostById must be able to parse what is written here.
        final String _tmp_3 = __chatConverters.idsToString(value.getCoAuthorIds());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfPendingUp = new EntityInsertionAdapter<PendingUp>(__db) {
      @Override
      public String createQuery() {
        // There are 23 placeholders, one per listed column, in the same order as bind indexes 1 to
        // 23. upId goes through nullif, so an upId of 0 is stored as NULL and, as the integer key,
        // receives a fresh rowid. Adding a column means changing both this list and the bind
        // method below.
        return "INSERT OR REPLACE INTO `PendingUp` (`upId`,`postId`,`orientation`,`type`,`path`,`createdAt`,`stickers`,`uuid`,`duration`,`isUploading`,`isStory`,`thumbnailPath`,`thumbnailS3FileHash`,`isMuted`,`s3FileHash`,`remoteUpId`,`isMirrored`,`cameraType`,`uploadProgress`,`chatId`,`isFromGallery`,`isSensitiveContent`,`sensitiveScore`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingUp value) {
        // Bound as a plain long. nullif in the SQL decides whether 0 becomes NULL.
        stmt.bindLong(1, value.getUpId());
        // postId is a nullable Long, unlike PendingPost's long key. An upload with no post is
        // stored with NULL here and reads back as null.
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPostId());
        }
        final String _tmp = __chatConverters.orientationToString(value.getOrientation());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __chatConverters.mediaTypeToString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        stmt.bindLong(6, __chatConverters.dateToLong(value.getCreatedAt()));
        final String _tmp_2 = __chatConverters.stickersToString(value.getStickers());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUuid());
        }
        // duration is bound as a long but read back with getInt. A value outside the int range
        // would not read back as it was stored.
        stmt.bindLong(9, value.getDuration());
        final int _tmp_3 = value.isUploading() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4 = value.isStory() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThumbnailPath());
        }
        if (value.getThumbnailS3FileHash() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbnailS3FileHash());
        }
        final int _tmp_5 = value.isMuted() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        if (value.getS3FileHash() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getS3FileHash());
        }
        // remoteUpId stays NULL until a value is set. Reads keep that difference by returning null
        // instead of 0.
        if (value.getRemoteUpId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRemoteUpId());
        }
        final int _tmp_6 = value.isMirrored() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        final String _tmp_7 = __chatConverters.cameraTypeToString(value.getCameraType());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        // Progress and sensitive score are stored as REAL values through bindDouble and read back
        // with getDouble.
        stmt.bindDouble(19, value.getUploadProgress());
        stmt.bindLong(20, value.getChatId());
        final int _tmp_8 = value.isFromGallery() ? 1 : 0;
        stmt.bindLong(21, _tmp_8);
        final int _tmp_9 = value.isSensitiveContent() ? 1 : 0;
        stmt.bindLong(22, _tmp_9);
        stmt.bindDouble(23, value.getSensitiveScore());
      }
    };
    this.__deletionAdapterOfPendingPost = new EntityDeletionOrUpdateAdapter<PendingPost>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled with postId from the entity. If no row matches, the
        // delete does nothing and no error is raised.
        return "DELETE FROM `PendingPost` WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingPost value) {
        // Only the key is bound, so the other fields of the PendingPost passed to
        // deletePendingPost have no effect.
        stmt.bindLong(1, value.getPostId());
      }
    };
    this.__deletionAdapterOfPendingUp = new EntityDeletionOrUpdateAdapter<PendingUp>(__db) {
      @Override
      public String createQuery() {
        // Deletes by upId alone. A PendingUp whose upId is 0 matches no stored row unless a row
        // was stored with key 0.
        return "DELETE FROM `PendingUp` WHERE `upId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingUp value) {
        // Binds only upId. Other fields of the upload are ignored when deleting.
        stmt.bindLong(1, value.getUpId());
      }
    };
    this.__updateAdapterOfPendingPost = new EntityDeletionOrUpdateAdapter<PendingPost>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw. postId appears both
        // in SET (slot 1) and in WHERE (slot 10), so the row is found by the key the entity
        // already carries.
        return "UPDATE OR ABORT `PendingPost` SET `postId` = ?,`postType` = ?,`title` = ?,`remoteId` = ?,`createdAt` = ?,`description` = ?,`tags` = ?,`onlyVerifiedComments` = ?,`coAuthorIds` = ? WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingPost value) {
        stmt.bindLong(1, value.getPostId());
        final String _tmp = __chatConverters.mediaTypeToString(value.getPostType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getRemoteId());
        stmt.bindLong(5, __chatConverters.dateToLong(value.getCreatedAt()));
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        final String _tmp_1 = __chatConverters.tagsToString(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final int _tmp_2 = value.getOnlyVerifiedComments() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final String _tmp_3 = __chatConverters.idsToString(value.getCoAuthorIds());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        // Slot 10 fills the WHERE clause with the same postId as slot 1. As a result, an update
        // never moves a row to a different key.
        stmt.bindLong(10, value.getPostId());
      }
    };
    this.__updateAdapterOfPendingUp = new EntityDeletionOrUpdateAdapter<PendingUp>(__db) {
      @Override
      public String createQuery() {
        // Same pattern as the PendingPost update. There are 23 SET slots plus a 24th slot for the
        // WHERE upId, and no matching row means zero rows change without an exception.
        return "UPDATE OR ABORT `PendingUp` SET `upId` = ?,`postId` = ?,`orientation` = ?,`type` = ?,`path` = ?,`createdAt` = ?,`stickers` = ?,`uuid` = ?,`duration` = ?,`isUploading` = ?,`isStory` = ?,`thumbnailPath` = ?,`thumbnailS3FileHash` = ?,`isMuted` = ?,`s3FileHash` = ?,`remoteUpId` = ?,`isMirrored` = ?,`cameraType` = ?,`uploadProgress` = ?,`chatId` = ?,`isFromGallery` = ?,`isSensitiveContent` = ?,`sensitiveScore` = ? WHERE `upId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingUp value) {
        // Slots 1 to 23 mirror the insert binding exactly. Any change to one binder must be copied
        // to the other.
        stmt.bindLong(1, value.getUpId());
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPostId());
        }
        final String _tmp = __chatConverters.orientationToString(value.getOrientation());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __chatConverters.mediaTypeToString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        stmt.bindLong(6, __chatConverters.dateToLong(value.getCreatedAt()));
        final String _tmp_2 = __chatConverters.stickersToString(value.getStickers());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUuid());
        }
        stmt.bindLong(9, value.getDuration());
        final int _tmp_3 = value.isUploading() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4 = value.isStory() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThumbnailPath());
        }
        if (value.getThumbnailS3FileHash() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbnailS3FileHash());
        }
        final int _tmp_5 = value.isMuted() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        if (value.getS3FileHash() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getS3FileHash());
        }
        if (value.getRemoteUpId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRemoteUpId());
        }
        final int _tmp_6 = value.isMirrored() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        final String _tmp_7 = __chatConverters.cameraTypeToString(value.getCameraType());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        stmt.bindDouble(19, value.getUploadProgress());
        stmt.bindLong(20, value.getChatId());
        final int _tmp_8 = value.isFromGallery() ? 1 : 0;
        stmt.bindLong(21, _tmp_8);
        final int _tmp_9 = value.isSensitiveContent() ? 1 : 0;
        stmt.bindLong(22, _tmp_9);
        stmt.bindDouble(23, value.getSensitiveScore());
        // Slot 24 is the WHERE key. It repeats upId from slot 1.
        stmt.bindLong(24, value.getUpId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so pendingPost names the same table as `PendingPost` in
        // the adapters.
        final String _query = "DELETE FROM pendingPost";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every upload row. It has no WHERE clause and does not depend on postId.
        final String _query = "DELETE FROM pendingUp";
        return _query;
      }
    };
  }

  @Override
  public long insertPendingPost(final PendingPost pendingPost) {
    // Throws if this thread is inside a coroutine-managed transaction, where this blocking
    // transaction style cannot be used.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. When OR IGNORE skips a conflicting row, the insert reports -1
      // instead of an id.
      final long _result = __insertionAdapterOfPendingPost.insertAndReturnId(pendingPost);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
   * back.
   */
  @Override
  public void deletePendingUp(final PendingUp upload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPendingUp.handle(upload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPendingUp(final PendingUp pendingUp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert discards the row id. Callers that need the generated upId must read the row back,
      // for example through getPendingUpByKey.
      __insertionAdapterOfPendingUp.insert(pendingUp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePendingUp(final PendingUp pendingUp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row to rewrite is found by upId. Calling this before insertPendingUp changes nothing.
      __updateAdapterOfPendingUp.handle(pendingUp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PendingPost getPendingPostById(final long postId) {
    // postId is bound as a parameter instead of joined into the SQL text, so one query string
    // serves every id.
    final String _sql = "SELECT * FROM pendingPost WHERE postId = ?";
    // Takes a pooled query object sized for one argument. The finally block must release it, or
    // the pool entry is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread. The finally block closes the cursor on every
    // path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before reading rows. A missing column throws here
      // instead of returning wrong values.
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfOnlyVerifiedComments = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyVerifiedComments");
      final int _cursorIndexOfCoAuthorIds = CursorUtil.getColumnIndexOrThrow(_cursor, "coAuthorIds");
      final PendingPost _result;
      // Only the first row is read. With a key lookup at most one row is expected, and an empty
      // result returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpPostId;
        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        final Media.Type _tmpPostType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPostType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPostType);
        }
        _tmpPostType = __chatConverters.mediaTypeFromString(_tmp);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final Date _tmpCreatedAt;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __chatConverters.longToDate(_tmp_1);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final List<String> _tmpTags;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __chatConverters.tagsFromString(_tmp_2);
        final boolean _tmpOnlyVerifiedComments;
        final int _tmp_3;
        // Integer 0 becomes false and any other stored value becomes true.
        _tmp_3 = _cursor.getInt(_cursorIndexOfOnlyVerifiedComments);
        _tmpOnlyVerifiedComments = _tmp_3 != 0;
        final List<Long> _tmpCoAuthorIds;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCoAuthorIds)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCoAuthorIds);
        }
        _tmpCoAuthorIds = __chatConverters.idsFromString(_tmp_4);
        _result = new PendingPost(_tmpPostId,_tmpPostType,_tmpTitle,_tmpRemoteId,_tmpCreatedAt,_tmpDescription,_tmpTags,_tmpOnlyVerifiedComments,_tmpCoAuthorIds);
      } else {
        // A missing postId gives null rather than an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deletePendingPost(final PendingPost pendingPost) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete inside its own transaction. A failure rolls it back before the exception
      // reaches the caller.
      __deletionAdapterOfPendingPost.handle(pendingPost);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is taken before the transaction starts and given back only after it
    // ends, so it cannot be reused halfway through.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every PendingPost row. The count of removed rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the same finally block, so the statement is returned
      // even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteAllPending() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, run, release order as clear, but against the pendingUp table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPending.acquire();
    __db.beginTransaction();
    try {
      // Removes all uploads in one statement. The table is either fully cleared or left unchanged
      // if the transaction rolls back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPending.release(_stmt);
    }
  }

  @Override
  public List<PendingUp> getAllPendingUps() {
    final String _sql = "SELECT * FROM pendingUp";
    // This query takes no arguments, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "upId");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfStickers = CursorUtil.getColumnIndexOrThrow(_cursor, "stickers");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploading");
      final int _cursorIndexOfStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isStory");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
      final int _cursorIndexOfThumbnailS3FileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailS3FileHash");
      final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfS3FileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "s3FileHash");
      final int _cursorIndexOfRemoteUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUpId");
      final int _cursorIndexOfMirrored = CursorUtil.getColumnIndexOrThrow(_cursor, "isMirrored");
      final int _cursorIndexOfCameraType = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraType");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfIsFromGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGallery");
      final int _cursorIndexOfIsSensitiveContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSensitiveContent");
      final int _cursorIndexOfSensitiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sensitiveScore");
      // The list is sized to the row count up front. An empty table returns an empty list, never
      // null.
      final List<PendingUp> _result = new ArrayList<PendingUp>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited exactly once in the order
      // the cursor returns them.
      while (_cursor.moveToNext()) {
        final PendingUp _item;
        final long _tmpUpId;
        _tmpUpId = _cursor.getLong(_cursorIndexOfUpId);
        final Long _tmpPostId;
        // postId is checked for NULL before getLong, so an upload with no post reads back as a
        // null Long instead of 0.
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        }
        final Media.Orientation _tmpOrientation;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOrientation);
        }
        _tmpOrientation = __chatConverters.orientationFromString(_tmp);
        final Media.Type _tmpType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __chatConverters.mediaTypeFromString(_tmp_1);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final Date _tmpCreatedAt;
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __chatConverters.longToDate(_tmp_2);
        final List<Sticker> _tmpStickers;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStickers)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStickers);
        }
        _tmpStickers = __chatConverters.stickersFromString(_tmp_3);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final int _tmpDuration;
        // Read with getInt to match the int field, although the binders store this value with
        // bindLong.
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final boolean _tmpIsUploading;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUploading);
        _tmpIsUploading = _tmp_4 != 0;
        final boolean _tmpIsStory;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfStory);
        _tmpIsStory = _tmp_5 != 0;
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        final String _tmpThumbnailS3FileHash;
        if (_cursor.isNull(_cursorIndexOfThumbnailS3FileHash)) {
          _tmpThumbnailS3FileHash = null;
        } else {
          _tmpThumbnailS3FileHash = _cursor.getString(_cursorIndexOfThumbnailS3FileHash);
        }
        final boolean _tmpIsMuted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMuted);
        _tmpIsMuted = _tmp_6 != 0;
        final String _tmpS3FileHash;
        if (_cursor.isNull(_cursorIndexOfS3FileHash)) {
          _tmpS3FileHash = null;
        } else {
          _tmpS3FileHash = _cursor.getString(_cursorIndexOfS3FileHash);
        }
        final Long _tmpRemoteUpId;
        if (_cursor.isNull(_cursorIndexOfRemoteUpId)) {
          _tmpRemoteUpId = null;
        } else {
          _tmpRemoteUpId = _cursor.getLong(_cursorIndexOfRemoteUpId);
        }
        final boolean _tmpIsMirrored;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMirrored);
        _tmpIsMirrored = _tmp_7 != 0;
        final CameraType _tmpCameraType;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCameraType)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCameraType);
        }
        _tmpCameraType = __chatConverters.cameraTypeFromString(_tmp_8);
        final double _tmpUploadProgress;
        // uploadProgress and sensitiveScore are the only REAL columns read back with getDouble.
        _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final boolean _tmpIsFromGallery;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFromGallery);
        _tmpIsFromGallery = _tmp_9 != 0;
        final boolean _tmpIsSensitiveContent;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsSensitiveContent);
        _tmpIsSensitiveContent = _tmp_10 != 0;
        final double _tmpSensitiveScore;
        _tmpSensitiveScore = _cursor.getDouble(_cursorIndexOfSensitiveScore);
        // The constructor arguments follow the same column order as the insert list. Reordering
        // fields in PendingUp means changing this call and the binders together.
        _item = new PendingUp(_tmpUpId,_tmpPostId,_tmpOrientation,_tmpType,_tmpPath,_tmpCreatedAt,_tmpStickers,_tmpUuid,_tmpDuration,_tmpIsUploading,_tmpIsStory,_tmpThumbnailPath,_tmpThumbnailS3FileHash,_tmpIsMuted,_tmpS3FileHash,_tmpRemoteUpId,_tmpIsMirrored,_tmpCameraType,_tmpUploadProgress,_tmpChatId,_tmpIsFromGallery,_tmpIsSensitiveContent,_tmpSensitiveScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePendingPost(final PendingPost pendingPost) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the full-row update in its own transaction. If the OR ABORT statement throws, the
      // exception reaches the caller after rollback.
      __updateAdapterOfPendingPost.handle(pendingPost);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PendingUp getPendingUpByKey(final String key) {
    final String _sql = "SELECT * FROM pendingUp WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL. In SQL, uuid = NULL is never true, so a null key always returns
    // null even if rows with NULL uuid exist.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "upId");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfStickers = CursorUtil.getColumnIndexOrThrow(_cursor, "stickers");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploading");
      final int _cursorIndexOfStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isStory");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
      final int _cursorIndexOfThumbnailS3FileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailS3FileHash");
      final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfS3FileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "s3FileHash");
      final int _cursorIndexOfRemoteUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUpId");
      final int _cursorIndexOfMirrored = CursorUtil.getColumnIndexOrThrow(_cursor, "isMirrored");
      final int _cursorIndexOfCameraType = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraType");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfIsFromGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGallery");
      final int _cursorIndexOfIsSensitiveContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSensitiveContent");
      final int _cursorIndexOfSensitiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "sensitiveScore");
      final PendingUp _result;
      // Only the first matching row is used. If several uploads share a uuid, which one is
      // returned depends on the cursor's order.
      if (_cursor.moveToFirst()) {
        final long _tmpUpId;
        _tmpUpId = _cursor.getLong(_cursorIndexOfUpId);
        final Long _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        }
        final Media.Orientation _tmpOrientation;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOrientation);
        }
        _tmpOrientation = __chatConverters.orientationFromString(_tmp);
        final Media.Type _tmpType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __chatConverters.mediaTypeFromString(_tmp_1);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final Date _tmpCreatedAt;
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __chatConverters.longToDate(_tmp_2);
        final List<Sticker> _tmpStickers;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStickers)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStickers);
        }
        _tmpStickers = __chatConverters.stickersFromString(_tmp_3);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final boolean _tmpIsUploading;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUploading);
        _tmpIsUploading = _tmp_4 != 0;
        final boolean _tmpIsStory;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfStory);
        _tmpIsStory = _tmp_5 != 0;
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        final String _tmpThumbnailS3FileHash;
        if (_cursor.isNull(_cursorIndexOfThumbnailS3FileHash)) {
          _tmpThumbnailS3FileHash = null;
        } else {
          _tmpThumbnailS3FileHash = _cursor.getString(_cursorIndexOfThumbnailS3FileHash);
        }
        final boolean _tmpIsMuted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMuted);
        _tmpIsMuted = _tmp_6 != 0;
        final String _tmpS3FileHash;
        if (_cursor.isNull(_cursorIndexOfS3FileHash)) {
          _tmpS3FileHash = null;
        } else {
          _tmpS3FileHash = _cursor.getString(_cursorIndexOfS3FileHash);
        }
        final Long _tmpRemoteUpId;
        if (_cursor.isNull(_cursorIndexOfRemoteUpId)) {
          _tmpRemoteUpId = null;
        } else {
          _tmpRemoteUpId = _cursor.getLong(_cursorIndexOfRemoteUpId);
        }
        final boolean _tmpIsMirrored;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMirrored);
        _tmpIsMirrored = _tmp_7 != 0;
        final CameraType _tmpCameraType;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCameraType)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCameraType);
        }
        _tmpCameraType = __chatConverters.cameraTypeFromString(_tmp_8);
        final double _tmpUploadProgress;
        _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final boolean _tmpIsFromGallery;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFromGallery);
        _tmpIsFromGallery = _tmp_9 != 0;
        final boolean _tmpIsSensitiveContent;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsSensitiveContent);
        _tmpIsSensitiveContent = _tmp_10 != 0;
        final double _tmpSensitiveScore;
        _tmpSensitiveScore = _cursor.getDouble(_cursorIndexOfSensitiveScore);
        _result = new PendingUp(_tmpUpId,_tmpPostId,_tmpOrientation,_tmpType,_tmpPath,_tmpCreatedAt,_tmpStickers,_tmpUuid,_tmpDuration,_tmpIsUploading,_tmpIsStory,_tmpThumbnailPath,_tmpThumbnailS3FileHash,_tmpIsMuted,_tmpS3FileHash,_tmpRemoteUpId,_tmpIsMirrored,_tmpCameraType,_tmpUploadProgress,_tmpChatId,_tmpIsFromGallery,_tmpIsSensitiveContent,_tmpSensitiveScore);
      } else {
        // No row with that uuid gives null, so callers must handle a missing upload.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: this class makes its own ChatConverters instance in a field, so the
   * database builder does not need to supply any converter for it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
