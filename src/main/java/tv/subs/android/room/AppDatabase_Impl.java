package tv.subs.android.room;

import androidx.room.p_2;
import androidx.room.u0_2;
import androidx.room.x_2;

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

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile is what makes the double-checked locking in the getters hold. Without it, another
   * thread could see a non-null reference to a DAO before it sees that DAO's construction
   * finished.
   */
  private volatile ChatDao _chatDao;

  private volatile ChatMessageDao _chatMessageDao;

  private volatile PendingDao _pendingDao;

  private volatile NotificationDao _notificationDao;

  /**
   * This wraps the callback together with both hashes, then hands it with config.b and config.c to
   * config.a to build the helper.
   */
  @Override
  protected c1.c_2 h(p_2 config) {
    final u0_2 _openCallback = new u0_2(config, new u0_2.a_2(27) {
      @Override
      public void a(final c1.b_2 db) {
        // IF NOT EXISTS lets these statements run against a file that already holds the tables. g
        // expects the same columns, types, nullability and primary keys as these statements, so a
        // column edited here must be edited there too. Chat carries the ChatMessage columns as
        // nullable: Chat.deleted may be null while ChatMessage.deleted is NOT NULL.
        db.n("CREATE TABLE IF NOT EXISTS `Chat` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, `participants` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `messageId` INTEGER, `chatId` INTEGER, `message` TEXT, `deleted` INTEGER, `date` TEXT, `currentUser` TEXT, `attachment` TEXT, `syncStatus` INTEGER, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS `ChatMessage` (`messageId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `message` TEXT, `deleted` INTEGER NOT NULL, `date` TEXT NOT NULL, `currentUser` TEXT NOT NULL, `attachment` TEXT, `syncStatus` INTEGER, PRIMARY KEY(`messageId`))");
        // With AUTOINCREMENT, SQLite never reuses a postId after its row is deleted, so a postId
        // kept elsewhere cannot later point at a different post.
        db.n("CREATE TABLE IF NOT EXISTS `PendingPost` (`postId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postType` TEXT NOT NULL, `title` TEXT, `remoteId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `description` TEXT, `tags` TEXT, `onlyVerifiedComments` INTEGER NOT NULL, `coAuthorIds` TEXT)");
        // Deleting a PendingPost row also deletes the PendingUp rows whose postId equals its key.
        // postId may be null, and such rows belong to no post, so no cascade ever reaches them.
        db.n("CREATE TABLE IF NOT EXISTS `PendingUp` (`upId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postId` INTEGER, `orientation` TEXT NOT NULL, `type` TEXT NOT NULL, `path` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `stickers` TEXT NOT NULL, `uuid` TEXT NOT NULL, `duration` INTEGER NOT NULL, `isUploading` INTEGER NOT NULL, `isStory` INTEGER NOT NULL, `thumbnailPath` TEXT NOT NULL, `thumbnailS3FileHash` TEXT, `isMuted` INTEGER NOT NULL, `s3FileHash` TEXT, `remoteUpId` INTEGER, `isMirrored` INTEGER NOT NULL, `cameraType` TEXT, `uploadProgress` REAL NOT NULL, `chatId` INTEGER NOT NULL, `isFromGallery` INTEGER NOT NULL, `isSensitiveContent` INTEGER NOT NULL, `sensitiveScore` REAL NOT NULL, FOREIGN KEY(`postId`) REFERENCES `PendingPost`(`postId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.n("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `sender` TEXT, `attachment` TEXT, PRIMARY KEY(`id`))");
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This is the same literal as the first hash passed to this callback's constructor below,
        // so the two must change together. INSERT OR REPLACE with a fixed id keeps exactly one
        // row, and running it again overwrites that row instead of failing or adding a duplicate.
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4c213987b54eca1c2c95e40d956d0e2')");
      }

      @Override
      public void b(final c1.b_2 db) {
        // This drops all five tables, then passes the same connection to b of each element of h in
        // list order. If h is null, that step is skipped.
        db.n("DROP TABLE IF EXISTS `Chat`");
        db.n("DROP TABLE IF EXISTS `ChatMessage`");
        db.n("DROP TABLE IF EXISTS `PendingPost`");
        db.n("DROP TABLE IF EXISTS `PendingUp`");
        db.n("DROP TABLE IF EXISTS `Notification`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(final c1.b_2 db) {
        // This runs no SQL of its own; it only passes the connection to a of each element of h,
        // and does nothing when h is null.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final c1.b_2 db) {
        // Field a is set first so that u and the elements of h already see this connection when
        // they run.
        AppDatabase_Impl.this.a = db;
        db.n("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.u(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final c1.b_2 db) {
      }

      @Override
      public void f(final c1.b_2 db) {
        b1.c_2.a(db);
      }

      // For each of the five tables, this builds the expected description and compares it with the
      // one read from the connection.
      @Override
      protected u0_2.b_2 g(
          final c1.b_2 db) {
        final HashMap<String, b1.g_2.a_2> _columnsChat = new HashMap<String, b1.g_2.a_2>(12);
        // The boolean is true exactly where the create statement says NOT NULL, and the fourth
        // argument is 1 only on the primary key column. The map capacity equals the column count,
        // 12 for Chat.
        _columnsChat.put("id", new b1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsChat.put("unread", new b1.g_2.a_2("unread", "INTEGER", true, 0, null, 1));
        _columnsChat.put("participants", new b1.g_2.a_2("participants", "TEXT", true, 0, null, 1));
        _columnsChat.put("orderIndex", new b1.g_2.a_2("orderIndex", "INTEGER", true, 0, null, 1));
        _columnsChat.put("messageId", new b1.g_2.a_2("messageId", "INTEGER", false, 0, null, 1));
        _columnsChat.put("chatId", new b1.g_2.a_2("chatId", "INTEGER", false, 0, null, 1));
        _columnsChat.put("message", new b1.g_2.a_2("message", "TEXT", false, 0, null, 1));
        _columnsChat.put("deleted", new b1.g_2.a_2("deleted", "INTEGER", false, 0, null, 1));
        _columnsChat.put("date", new b1.g_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsChat.put("currentUser", new b1.g_2.a_2("currentUser", "TEXT", false, 0, null, 1));
        _columnsChat.put("attachment", new b1.g_2.a_2("attachment", "TEXT", false, 0, null, 1));
        _columnsChat.put("syncStatus", new b1.g_2.a_2("syncStatus", "INTEGER", false, 0, null, 1));
        final HashSet<b1.g_2.b_2> _foreignKeysChat = new HashSet<b1.g_2.b_2>(0);
        final HashSet<b1.g_2.d_2> _indicesChat = new HashSet<b1.g_2.d_2>(0);
        final b1.g_2 _infoChat = new b1.g_2("Chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final b1.g_2 _existingChat = b1.g_2.a(db, "Chat");
        // On the first table that differs, this returns false with the entity class, the expected
        // description and the one found, and the tables after it are not checked.
        if (!_infoChat.equals(_existingChat)) {
          return new u0_2.b_2(false, "Chat(tv.subs.android.room.entity.Chat).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        final HashMap<String, b1.g_2.a_2> _columnsChatMessage = new HashMap<String, b1.g_2.a_2>(8);
        _columnsChatMessage.put("messageId", new b1.g_2.a_2("messageId", "INTEGER", true, 1, null, 1));
        _columnsChatMessage.put("chatId", new b1.g_2.a_2("chatId", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("message", new b1.g_2.a_2("message", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("deleted", new b1.g_2.a_2("deleted", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("date", new b1.g_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("currentUser", new b1.g_2.a_2("currentUser", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("attachment", new b1.g_2.a_2("attachment", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("syncStatus", new b1.g_2.a_2("syncStatus", "INTEGER", false, 0, null, 1));
        final HashSet<b1.g_2.b_2> _foreignKeysChatMessage = new HashSet<b1.g_2.b_2>(0);
        final HashSet<b1.g_2.d_2> _indicesChatMessage = new HashSet<b1.g_2.d_2>(0);
        final b1.g_2 _infoChatMessage = new b1.g_2("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final b1.g_2 _existingChatMessage = b1.g_2.a(db, "ChatMessage");
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          return new u0_2.b_2(false, "ChatMessage(tv.subs.android.room.entity.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        final HashMap<String, b1.g_2.a_2> _columnsPendingPost = new HashMap<String, b1.g_2.a_2>(9);
        _columnsPendingPost.put("postId", new b1.g_2.a_2("postId", "INTEGER", true, 1, null, 1));
        _columnsPendingPost.put("postType", new b1.g_2.a_2("postType", "TEXT", true, 0, null, 1));
        _columnsPendingPost.put("title", new b1.g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsPendingPost.put("remoteId", new b1.g_2.a_2("remoteId", "INTEGER", true, 0, null, 1));
        _columnsPendingPost.put("createdAt", new b1.g_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsPendingPost.put("description", new b1.g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsPendingPost.put("tags", new b1.g_2.a_2("tags", "TEXT", false, 0, null, 1));
        _columnsPendingPost.put("onlyVerifiedComments", new b1.g_2.a_2("onlyVerifiedComments", "INTEGER", true, 0, null, 1));
        _columnsPendingPost.put("coAuthorIds", new b1.g_2.a_2("coAuthorIds", "TEXT", false, 0, null, 1));
        final HashSet<b1.g_2.b_2> _foreignKeysPendingPost = new HashSet<b1.g_2.b_2>(0);
        final HashSet<b1.g_2.d_2> _indicesPendingPost = new HashSet<b1.g_2.d_2>(0);
        final b1.g_2 _infoPendingPost = new b1.g_2("PendingPost", _columnsPendingPost, _foreignKeysPendingPost, _indicesPendingPost);
        final b1.g_2 _existingPendingPost = b1.g_2.a(db, "PendingPost");
        if (!_infoPendingPost.equals(_existingPendingPost)) {
          return new u0_2.b_2(false, "PendingPost(tv.subs.android.room.entity.PendingPost).\n"
                  + " Expected:\n" + _infoPendingPost + "\n"
                  + " Found:\n" + _existingPendingPost);
        }
        final HashMap<String, b1.g_2.a_2> _columnsPendingUp = new HashMap<String, b1.g_2.a_2>(23);
        _columnsPendingUp.put("upId", new b1.g_2.a_2("upId", "INTEGER", true, 1, null, 1));
        _columnsPendingUp.put("postId", new b1.g_2.a_2("postId", "INTEGER", false, 0, null, 1));
        _columnsPendingUp.put("orientation", new b1.g_2.a_2("orientation", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("type", new b1.g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("path", new b1.g_2.a_2("path", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("createdAt", new b1.g_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("stickers", new b1.g_2.a_2("stickers", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("uuid", new b1.g_2.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("duration", new b1.g_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("isUploading", new b1.g_2.a_2("isUploading", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("isStory", new b1.g_2.a_2("isStory", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("thumbnailPath", new b1.g_2.a_2("thumbnailPath", "TEXT", true, 0, null, 1));
        _columnsPendingUp.put("thumbnailS3FileHash", new b1.g_2.a_2("thumbnailS3FileHash", "TEXT", false, 0, null, 1));
        _columnsPendingUp.put("isMuted", new b1.g_2.a_2("isMuted", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("s3FileHash", new b1.g_2.a_2("s3FileHash", "TEXT", false, 0, null, 1));
        _columnsPendingUp.put("remoteUpId", new b1.g_2.a_2("remoteUpId", "INTEGER", false, 0, null, 1));
        _columnsPendingUp.put("isMirrored", new b1.g_2.a_2("isMirrored", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("cameraType", new b1.g_2.a_2("cameraType", "TEXT", false, 0, null, 1));
        _columnsPendingUp.put("uploadProgress", new b1.g_2.a_2("uploadProgress", "REAL", true, 0, null, 1));
        _columnsPendingUp.put("chatId", new b1.g_2.a_2("chatId", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("isFromGallery", new b1.g_2.a_2("isFromGallery", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("isSensitiveContent", new b1.g_2.a_2("isSensitiveContent", "INTEGER", true, 0, null, 1));
        _columnsPendingUp.put("sensitiveScore", new b1.g_2.a_2("sensitiveScore", "REAL", true, 0, null, 1));
        final HashSet<b1.g_2.b_2> _foreignKeysPendingUp = new HashSet<b1.g_2.b_2>(1);
        _foreignKeysPendingUp.add(new b1.g_2.b_2("PendingPost", "CASCADE", "NO ACTION", Arrays.asList("postId"), Arrays.asList("postId")));
        final HashSet<b1.g_2.d_2> _indicesPendingUp = new HashSet<b1.g_2.d_2>(0);
        final b1.g_2 _infoPendingUp = new b1.g_2("PendingUp", _columnsPendingUp, _foreignKeysPendingUp, _indicesPendingUp);
        final b1.g_2 _existingPendingUp = b1.g_2.a(db, "PendingUp");
        if (!_infoPendingUp.equals(_existingPendingUp)) {
          return new u0_2.b_2(false, "PendingUp(tv.subs.android.room.entity.PendingUp).\n"
                  + " Expected:\n" + _infoPendingUp + "\n"
                  + " Found:\n" + _existingPendingUp);
        }
        final HashMap<String, b1.g_2.a_2> _columnsNotification = new HashMap<String, b1.g_2.a_2>(6);
        _columnsNotification.put("id", new b1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("created", new b1.g_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("title", new b1.g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsNotification.put("subtitle", new b1.g_2.a_2("subtitle", "TEXT", true, 0, null, 1));
        _columnsNotification.put("sender", new b1.g_2.a_2("sender", "TEXT", false, 0, null, 1));
        _columnsNotification.put("attachment", new b1.g_2.a_2("attachment", "TEXT", false, 0, null, 1));
        final HashSet<b1.g_2.b_2> _foreignKeysNotification = new HashSet<b1.g_2.b_2>(0);
        final HashSet<b1.g_2.d_2> _indicesNotification = new HashSet<b1.g_2.d_2>(0);
        final b1.g_2 _infoNotification = new b1.g_2("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final b1.g_2 _existingNotification = b1.g_2.a(db, "Notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new u0_2.b_2(false, "Notification(tv.subs.android.room.entity.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // This is reached only when all five tables matched.
        return new u0_2.b_2(true, null);
      }
    }, "c4c213987b54eca1c2c95e40d956d0e2", "dc25bbd4535505375b6678ac5d60f8ff");
    final c1.c_2.b_2 _sqliteConfig = c1.c_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final c1.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected x_2 g() {
    // There are no shadow tables or views. The names listed are the same five tables the create
    // statements build, so a new table belongs in both places.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new x_2(this, _shadowTablesMap, _viewTables, "Chat","ChatMessage","PendingPost","PendingUp","Notification");
  }

  @Override
  public ChatDao getFirstDao() {
    // This is the unlocked fast path once the DAO exists. The second null check inside the lock
    // stops two racing threads from each building an instance, so each DAO is created at most once
    // per database object.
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

  @Override
  public ChatMessageDao getSecondDao() {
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
   * Note that getFourthDao returns the PendingDao and getThirdDao returns the NotificationDao.
   */
  @Override
  public PendingDao getFourthDao() {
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

  @Override
  public NotificationDao getThirdDao() {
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
   * This maps each DAO interface to the converter classes its implementation reports. A new DAO
   * needs an entry here alongside its getter.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatDao.class, ChatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDao2.getRequiredConverters());
    _typeConvertersMap.put(PendingDao.class, PendingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao2.getRequiredConverters());
    return _typeConvertersMap;
  }
}
