/*
 * Sets up and runs a Room database of five tables (Chat, ChatMessage, PendingPost, PendingUp,
 * Notification) and gives access to its DAOs. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate in a RoomOpenHelper. The open helper then calls back into that delegate
 * to create, drop, open and check the schema of the database file. createInvalidationTracker lists
 * the same five tables so that writes to them can be observed, and clearAllTables empties them in
 * one transaction. Each DAO getter builds its implementation on first use and keeps it in a
 * volatile field, so one instance serves every later call from any thread.
 */
package tv.subs.android.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.chat.db.ChatDao;
import app.chat.db.ChatDaoImpl;
import app.chat.db.ChatMessageDao;
import app.chat.db.ChatMessageDao2;
import app.chat.db.NotificationDao;
import app.chat.db.NotificationDao2;
import app.chat.db.PendingDao;
import app.chat.db.PendingDaoImpl;

/**
 * Implements the abstract hooks of AppDatabase, which Room calls to build the open helper and the
 * invalidation tracker, to clear data and to hand out DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of the four DAO fields starts null and is set at most once, inside synchronized(this), by
   * its getter. Volatile lets a thread that reads the field outside the lock see the fully built
   * instance.
   */
  private volatile ChatDao _chatDao;

  private volatile ChatMessageDao _chatMessageDao;

  private volatile PendingDao _pendingDao;

  private volatile NotificationDao _notificationDao;

  /**
   * This wraps the callback together with both hashes, then hands it with config.context and config.name to
   * config.sqliteOpenHelperFactory to build the helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate receives 27 as the schema version. The two strings after the delegate are the
    // identity hash and the legacy hash that RoomOpenHelper checks against the hash stored in an
    // existing file when it opens it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(27) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run against a file that already holds the tables. onValidateSchema
        // expects the same columns, types, nullability and primary keys as these statements, so a
        // column edited here must be edited there too. Chat carries the ChatMessage columns as
        // nullable: Chat.deleted may be null while ChatMessage.deleted is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Chat` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, `participants` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `messageId` INTEGER, `chatId` INTEGER, `message` TEXT, `deleted` INTEGER, `date` TEXT, `currentUser` TEXT, `attachment` TEXT, `syncStatus` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`messageId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `message` TEXT, `deleted` INTEGER NOT NULL, `date` TEXT NOT NULL, `currentUser` TEXT NOT NULL, `attachment` TEXT, `syncStatus` INTEGER, PRIMARY KEY(`messageId`))");
        // AUTOINCREMENT makes SQLite assign postId when a row is inserted without one, and it
        // never reuses an id that was handed out before, even after that row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PendingPost` (`postId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postType` TEXT NOT NULL, `title` TEXT, `remoteId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `description` TEXT, `tags` TEXT, `onlyVerifiedComments` INTEGER NOT NULL, `coAuthorIds` TEXT)");
        // postId is nullable, so a PendingUp row may belong to no PendingPost. ON DELETE CASCADE
        // deletes every PendingUp row that points at a PendingPost when that post is deleted, but
        // only while foreign keys are enforced on the connection, which onOpen switches on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PendingUp` (`upId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postId` INTEGER, `orientation` TEXT NOT NULL, `type` TEXT NOT NULL, `path` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `stickers` TEXT NOT NULL, `uuid` TEXT NOT NULL, `duration` INTEGER NOT NULL, `isUploading` INTEGER NOT NULL, `isStory` INTEGER NOT NULL, `thumbnailPath` TEXT NOT NULL, `thumbnailS3FileHash` TEXT, `isMuted` INTEGER NOT NULL, `s3FileHash` TEXT, `remoteUpId` INTEGER, `isMirrored` INTEGER NOT NULL, `cameraType` TEXT, `uploadProgress` REAL NOT NULL, `chatId` INTEGER NOT NULL, `isFromGallery` INTEGER NOT NULL, `isSensitiveContent` INTEGER NOT NULL, `sensitiveScore` REAL NOT NULL, FOREIGN KEY(`postId`) REFERENCES `PendingPost`(`postId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `sender` TEXT, `attachment` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds one row, keyed 42, with the schema's identity hash. The inserted
        // string is the same one passed to RoomOpenHelper as the identity hash, so a schema change
        // must update both places, or the stored and expected hashes will differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4c213987b54eca1c2c95e40d956d0e2')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // This drops all five tables, then passes the same connection to onDestructiveMigration of each
        // element of mCallbacks in list order. If mCallbacks is null, that step is skipped.
        db.execSQL("DROP TABLE IF EXISTS `Chat`");
        db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
        db.execSQL("DROP TABLE IF EXISTS `PendingPost`");
        db.execSQL("DROP TABLE IF EXISTS `PendingUp`");
        // room_master_table is not in this list, so its row survives a drop and is rewritten by
        // INSERT OR REPLACE when createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `Notification`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(final SupportSQLiteDatabase db) {
        // This runs no SQL of its own; it only passes the connection to onCreate of each element of mCallbacks,
        // and does nothing when mCallbacks is null.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Field mDatabase is set first so that internalInitInvalidationTracker and the elements of
        // mCallbacks already see this connection when they run.
        AppDatabase_Impl.this.mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // This hands the open connection to the tracker built by createInvalidationTracker, so it
        // can start recording changes to the five listed tables.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing is rebuilt after a migration, because onPreMigrate only removes triggers and this
      // schema has no FTS tables whose triggers would need restoring.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // This removes any FTS sync triggers before migration statements run. The shadow table map
        // in createInvalidationTracker is empty, so this schema declares no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // For each table, in the order Chat, ChatMessage, PendingPost, PendingUp, Notification, this
      // builds the expected TableInfo, reads the live one with TableInfo.read and compares the
      // two. The first table that differs ends the check with a failed result, so later tables are
      // not examined. The result is valid only when all five match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // The initial map capacity equals the table's column count, here 12, which is the number
        // of columns in the CREATE statement for Chat.
        final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(12);
        // The Column arguments used here are name, SQL type, notNull and primary key position. For
        // example, id is NOT NULL and is the first (and only) key column, so it gets true and 1.
        // unread is NOT NULL but not a key, so it gets true and 0.
        _columnsChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChat.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        _columnsChat.put("participants", new TableInfo.Column("participants", "TEXT", true, 0, null, 1));
        _columnsChat.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1));
        _columnsChat.put("messageId", new TableInfo.Column("messageId", "INTEGER", false, 0, null, 1));
        _columnsChat.put("chatId", new TableInfo.Column("chatId", "INTEGER", false, 0, null, 1));
        _columnsChat.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsChat.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, 1));
        _columnsChat.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsChat.put("currentUser", new TableInfo.Column("currentUser", "TEXT", false, 0, null, 1));
        _columnsChat.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, 1));
        _columnsChat.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0, null, 1));
        // Both sets are empty, so the expected Chat table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChat = new TableInfo("Chat", _columnsChat, _foreignKeysChat, _indicesChat);
        // A table that is missing from the file reads back with no columns, so it also fails the
        // comparison and produces a mismatch message.
        final TableInfo _existingChat = TableInfo.read(db, "Chat");
        if (!_infoChat.equals(_existingChat)) {
          // The message names the table and its entity class, then prints the expected and found
          // TableInfo one after the other, so that the differing column or key can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "Chat(tv.subs.android.room.entity.Chat).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsChatMessage.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, 1));
        _columnsChatMessage.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("currentUser", new TableInfo.Column("currentUser", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessage = new TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(db, "ChatMessage");
        // ChatMessage's notNull flags differ from Chat's for deleted, date and currentUser. Each
        // table is compared only with its own expected columns, so the two definitions do not have
        // to agree.
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMessage(tv.subs.android.room.entity.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsPendingPost = new HashMap<String, TableInfo.Column>(9);
        _columnsPendingPost.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
        _columnsPendingPost.put("postType", new TableInfo.Column("postType", "TEXT", true, 0, null, 1));
        _columnsPendingPost.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPendingPost.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", true, 0, null, 1));
        _columnsPendingPost.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsPendingPost.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPendingPost.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsPendingPost.put("onlyVerifiedComments", new TableInfo.Column("onlyVerifiedComments", "INTEGER", true, 0, null, 1));
        _columnsPendingPost.put("coAuthorIds", new TableInfo.Column("coAuthorIds", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingPost = new TableInfo("PendingPost", _columnsPendingPost, _foreignKeysPendingPost, _indicesPendingPost);
        final TableInfo _existingPendingPost = TableInfo.read(db, "PendingPost");
        if (!_infoPendingPost.equals(_existingPendingPost)) {
          return new RoomOpenHelper.ValidationResult(false, "PendingPost(tv.subs.android.room.entity.PendingPost).\n"
                  + " Expected:\n" + _infoPendingPost + "\n"
                  + " Found:\n" + _existingPendingPost);
        }
        // 23 matches the column count of the PendingUp CREATE statement. Adding a column there
        // needs a matching entry here, or validation reports a mismatch.
        final HashMap<String, TableInfo.Column> _columnsPendingUp = new HashMap<String, TableInfo.Column>(23);
        _columnsPendingUp.put("upId", new TableInfo.Column("upId", "INTEGER", true, 1, null, 1));
        _columnsPendingUp.put("postId", new TableInfo.Column("postId", "INTEGER", false, 0, null, 1));
        _columnsPendingUp.put("orientation", new TableInfo.Column("orientation", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("stickers", new TableInfo.Column("stickers", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("isUploading", new TableInfo.Column("isUploading", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("isStory", new TableInfo.Column("isStory", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("thumbnailS3FileHash", new TableInfo.Column("thumbnailS3FileHash", "TEXT", false, 0, null, 1));
        _columnsPendingUp.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("s3FileHash", new TableInfo.Column("s3FileHash", "TEXT", false, 0, null, 1));
        _columnsPendingUp.put("remoteUpId", new TableInfo.Column("remoteUpId", "INTEGER", false, 0, null, 1));
        _columnsPendingUp.put("isMirrored", new TableInfo.Column("isMirrored", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("cameraType", new TableInfo.Column("cameraType", "TEXT", false, 0, null, 1));
        _columnsPendingUp.put("uploadProgress", new TableInfo.Column("uploadProgress", "REAL", true, 0, null, 1));
        _columnsPendingUp.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("isFromGallery", new TableInfo.Column("isFromGallery", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("isSensitiveContent", new TableInfo.Column("isSensitiveContent", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("sensitiveScore", new TableInfo.Column("sensitiveScore", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingUp = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. CASCADE and NO ACTION therefore
        // mirror the ON DELETE CASCADE and ON UPDATE NO ACTION of the CREATE statement.
        _foreignKeysPendingUp.add(new TableInfo.ForeignKey("PendingPost", "CASCADE", "NO ACTION", Arrays.asList("postId"), Arrays.asList("postId")));
        final HashSet<TableInfo.Index> _indicesPendingUp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingUp = new TableInfo("PendingUp", _columnsPendingUp, _foreignKeysPendingUp, _indicesPendingUp);
        final TableInfo _existingPendingUp = TableInfo.read(db, "PendingUp");
        if (!_infoPendingUp.equals(_existingPendingUp)) {
          return new RoomOpenHelper.ValidationResult(false, "PendingUp(tv.subs.android.room.entity.PendingUp).\n"
                  + " Expected:\n" + _infoPendingUp + "\n"
                  + " Found:\n" + _existingPendingUp);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(6);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotification.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
        _columnsNotification.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
        _columnsNotification.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "Notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(tv.subs.android.room.entity.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Reached only when all five tables matched; a null message accompanies a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c4c213987b54eca1c2c95e40d956d0e2", "dc25bbd4535505375b6678ac5d60f8ff");
    // The configuration carries the context and the file name from config, and uses the
    // RoomOpenHelper as its callback. That callback is how the helper's create, upgrade and open
    // events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in config chooses the concrete SupportSQLiteOpenHelper, so this class
    // does not depend on which SQLite implementation sits underneath.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches the five entity tables. The shadow table and view maps are empty because
   * the schema has no FTS tables and no views. A new entity table must be added to this list, or
   * writes to it will not notify observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Chat","ChatMessage","PendingPost","PendingUp","Notification");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this runs on the main thread, unless the database configuration allows
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferring foreign key checks until commit keeps the DELETE order from tripping the
      // PendingUp to PendingPost key partway through the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Chat`");
      _db.execSQL("DELETE FROM `ChatMessage`");
      // PendingUp is emptied before PendingPost, so by the time PendingPost is deleted there are
      // no rows left for ON DELETE CASCADE to remove.
      _db.execSQL("DELETE FROM `PendingUp`");
      _db.execSQL("DELETE FROM `PendingPost`");
      _db.execSQL("DELETE FROM `Notification`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached, and otherwise rolls
      // back. Because it sits in finally, the transaction is ended even when a DELETE throws.
      super.endTransaction();
      // A full checkpoint moves the write-ahead log's pages into the main file, so that the
      // following VACUUM sees and compacts the cleared data. The returned cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. The check skips it when this connection is still
      // in one, for example an outer transaction opened by the caller, so the rows are deleted but
      // the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The first null check avoids taking the lock once the DAO exists. The second check, inside the
   * lock, stops two threads that both saw null from each building a ChatDaoImpl. Every caller
   * receives the same instance.
   */
  @Override
  public ChatDao getChatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  /**
   * Same locking pattern as getChatDao; the instance built here is a ChatMessageDao2.
   */
  @Override
  public ChatMessageDao getChatMessageDao() {
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDao2(this);
        }
        return _chatMessageDao;
      }
    }
  }

  /**
   * Same locking pattern as getChatDao; the instance built here is a PendingDaoImpl.
   */
  @Override
  public PendingDao getPendingDao() {
    if (_pendingDao != null) {
      return _pendingDao;
    } else {
      synchronized(this) {
        if(_pendingDao == null) {
          _pendingDao = new PendingDaoImpl(this);
        }
        return _pendingDao;
      }
    }
  }

  /**
   * Same locking pattern as getChatDao; the instance built here is a NotificationDao2.
   */
  @Override
  public NotificationDao getNotificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao2(this);
        }
        return _notificationDao;
      }
    }
  }

  /**
   * This maps each DAO interface to the converter classes that the static getRequiredConverters of
   * its implementation returns. A DAO added to this database needs its own entry here too.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatDao.class, ChatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDao2.getRequiredConverters());
    _typeConvertersMap.put(PendingDao.class, PendingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao2.getRequiredConverters());
    return _typeConvertersMap;
  }
}
