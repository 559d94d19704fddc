/*
 * Stores and reads notification rows in the notifications table of a Room database, turning each
 * NotificationEntity into 19 bound columns and back. Writes (batch insert, mark one or all rows
 * read, delete all) are suspending calls routed through CoroutinesRoom.execute, and each opens its
 * own transaction around the statement it runs. Reusable update statements are built once in the
 * constructor, acquired before each use and released after it. Reads either fetch one row by id or
 * feed a paging source that loads pages newest first. Enum, message, reply and user-list values
 * are stored as strings through the private enum switches and one shared ContentTypeConverter, and
 * the column-to-field mapping appears in both getNotificationById and observeAll, so a column
 * change must be made in both places and in the insert binder.
 */
package landaZo.core.data.local.database;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import notification.NotificationEntity;

import landaZo.core.data.remote.model.MessageRemote;
import landaZo.core.domain.model.NotificationType;

/**
 * Holds one database reference and builds every statement object once in the constructor, so all
 * calls on one instance share those statements and the converter.
 */
public final class NotificationDaoImpl implements NotificationDao {
  /**
   * Every statement, transaction and query in this class runs against this one database; the
   * constructor never replaces it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with the INSERT statement below; insertNotifications is its only caller.
   */
  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  /**
   * One converter instance serves both directions: messageToString and usersToString when binding,
   * stringToMessage and toUserList when reading rows back.
   */
  private final ContentTypeConverter __contentTypeConverter = new ContentTypeConverter();

  // Prepared but not used by any query method.
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  /**
   * Always writes 1 into read for a single id; markReadFromGlobalScreen is its only user, and it
   * binds the id on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadFromGlobalScreen;

  /**
   * Has no placeholders, so markAllRead runs it without binding anything.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  /**
   * Has no placeholders and no WHERE clause; deleteAll is its only user.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the adapter and statement objects; each SQL string comes from a createQuery
   * override that the library calls when it needs that statement.
   */
  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that conflicts on a unique or primary
        // key and inserts the new one, so re-inserting a known notification overwrites it instead
        // of failing. The 19 placeholders map in order to the column list, and bind() below
        // numbers them 1 to 19 in that same order, so reordering or adding a column means
        // renumbering every bind call.
        return "INSERT OR REPLACE INTO `notifications` (`id`,`type`,`read`,`updated_at`,`conversation_id`,`liker_id`,`mentioner_id`,`message`,`replier_id`,`reply`,`total_count`,`users`,`article_url`,`description`,`image_id`,`seen`,`title`,`topic_name`,`topic_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NotificationEntity value) {
        // Nullable text fields follow one pattern: a null Java value becomes SQL NULL, anything
        // else is bound as a string at its column's position.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        String _tmp;
        // The type is stored by its constant name; a null type makes the switch in
        // __NotificationType_enumToString throw NullPointerException, so every entity written must
        // carry a type.
        _tmp = __NotificationType_enumToString(value.getType());
        statement.bindString(2, _tmp);
        final int _tmp_1;
        // SQLite has no boolean type, so read is stored as 1 or 0; the readers below treat any
        // non-zero value as true.
        _tmp_1 = value.isRead() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        // updatedAt is a primitive long, so it is bound with no null check; observeAll sorts on
        // this column.
        statement.bindLong(4, value.getUpdatedAt());
        if (value.getConversationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getConversationId());
        }
        if (value.getLikerId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLikerId());
        }
        if (value.getMentionerId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMentionerId());
        }
        final String _tmp_2;
        // Whatever string the converter returns is stored; when it returns null the column gets
        // NULL, and reading back passes that null to stringToMessage.
        _tmp_2 = __contentTypeConverter.messageToString(value.getMessage());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        if (value.getReplierId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getReplierId());
        }
        final String _tmp_3;
        _tmp_3 = __contentTypeConverter.messageToString(value.getReply());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        // A null count stays NULL in the column, and a value such as 7 is bound as the long 7, so
        // reading back keeps null distinct from 0.
        if (value.getTotalCount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getTotalCount().intValue());
        }
        final String _tmp_4;
        // The user list is stored as one string column; a null string from the converter is bound
        // as NULL.
        _tmp_4 = __contentTypeConverter.usersToString(value.getUsers());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        if (value.getArticleUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getArticleUrl());
        }
        if (value.getDescription() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getDescription());
        }
        if (value.getImageId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getImageId());
        }
        // seen has three states: null binds NULL, true binds 1, false binds 0, which the readers
        // turn back into null, true and false.
        final Integer _tmp_5;
        if (value.getSeen() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getSeen() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_5.intValue());
        }
        if (value.getTitle() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getTitle());
        }
        if (value.getTopicName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getTopicName());
        }
        if (value.getTopicType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getTopicType());
        }
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE notifications SET read = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadFromGlobalScreen = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // The literal 1 marks the row read; only the id at placeholder 1 varies between calls.
        final String _query = "UPDATE notifications SET read = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // With no WHERE clause, every row is set to read, including rows already read.
        final String _query = "UPDATE notifications SET read = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Removes every row in the table; the paging source observing this table sees the change.
        final String _query = "DELETE FROM notifications";
        return _query;
      }
    };
  }

  @Override
  public Object insertNotifications(final List<NotificationEntity> notifications,
      Continuation<? super Unit> $completion) {
    // The whole list goes through the insertion adapter in one call between beginTransaction() and setTransactionSuccessful(). endTransaction() runs
    // in the finally block even when an insert throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back
          // the rows already inserted from this list, so a batch is stored whole or not at all; an
          // empty list inserts nothing and commits an empty transaction.
          __insertionAdapterOfNotificationEntity.insert(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Sets read to 1 on every row in one transaction and returns Unit; the number of affected rows
   * is not reported to the caller.
   */
  @Override
  public Object markAllRead(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the outer try. The outer finally hands it back through
        // release even when the update throws, and the inner finally runs endTransaction() before that release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count returned by executeUpdateDelete is dropped here.
            _stmt.executeUpdateDelete();
            // Marking success only after the update means a failed update leaves endTransaction to
            // roll back, so no row is half updated.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkAllRead.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns the value executeUpdateDelete() yields for this UPDATE, unchanged. A null id is bound as NULL, and `id
   * = NULL` matches no row in SQL, so nothing is updated.
   */
  @Override
  public Object markReadFromGlobalScreen(final String notificationId,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The id is bound at placeholder 1 before the transaction starts; each call rebinds it, so
        // a value from an earlier call never carries over.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadFromGlobalScreen.acquire();
        if (notificationId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, notificationId);
        }
        try {
          __db.beginTransaction();
          try {
            // SQLite counts rows matched by the WHERE clause, so an id whose row already has read
            // = 1 still yields 1, while an id with no row yields 0.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkReadFromGlobalScreen.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes all notifications in one transaction and returns Unit, without the deleted-row count.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is dropped, the same as in markAllRead.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Suspends until the lookup finishes and resumes with the matching entity, or with null when no
   * row has that id.
   */
  @Override
  public Object getNotificationById(final String notificationId,
      Continuation<? super NotificationEntity> $completion) {
    // LIMIT 1 stops after the first match, and the code below reads only the first cursor row.
    final String _sql = "SELECT * FROM notifications WHERE id = ? LIMIT 1";
    // The query is acquired and bound on the calling thread, before the callable runs. The
    // callable's finally closes the cursor and then calls release() on this query, so each call uses it
    // once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (notificationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notificationId);
    }
    // The signal is handed to CoroutinesRoom.execute, which can use it to cancel the running query
    // when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read without opening a transaction, unlike the write methods above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NotificationEntity>() {
      @Override
      public NotificationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order SELECT * returns them in does not matter, but
          // a missing column makes getColumnIndexOrThrow throw instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfLikerId = CursorUtil.getColumnIndexOrThrow(_cursor, "liker_id");
          final int _cursorIndexOfMentionerId = CursorUtil.getColumnIndexOrThrow(_cursor, "mentioner_id");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfReplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "replier_id");
          final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfArticleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "article_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTopicName = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_name");
          final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_type");
          final NotificationEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null result below; a
          // null id binds NULL, matches no row and also ends there.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final NotificationType _tmpType;
            final String _tmp;
            // The type column is read with no NULL check; a NULL or a name not among the five
            // constants fails in the conversion and the query throws instead of returning an
            // entity.
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __NotificationType_stringToEnum(_tmp);
            final boolean _tmpRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
            // Any non-zero integer reads as true, so a stored 2 would also count as read.
            _tmpRead = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpLikerId;
            if (_cursor.isNull(_cursorIndexOfLikerId)) {
              _tmpLikerId = null;
            } else {
              _tmpLikerId = _cursor.getString(_cursorIndexOfLikerId);
            }
            final String _tmpMentionerId;
            if (_cursor.isNull(_cursorIndexOfMentionerId)) {
              _tmpMentionerId = null;
            } else {
              _tmpMentionerId = _cursor.getString(_cursorIndexOfMentionerId);
            }
            final MessageRemote _tmpMessage;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMessage);
            }
            // A NULL message column reaches stringToMessage as null; what comes back is passed to
            // the entity as is.
            _tmpMessage = __contentTypeConverter.stringToMessage(_tmp_2);
            final String _tmpReplierId;
            if (_cursor.isNull(_cursorIndexOfReplierId)) {
              _tmpReplierId = null;
            } else {
              _tmpReplierId = _cursor.getString(_cursorIndexOfReplierId);
            }
            final MessageRemote _tmpReply;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReply)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReply);
            }
            _tmpReply = __contentTypeConverter.stringToMessage(_tmp_3);
            final Integer _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              // NULL stays null here; only a real stored number becomes a boxed Integer.
              _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            }
            final List _tmpUsers;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUsers)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUsers);
            }
            _tmpUsers = __contentTypeConverter.toUserList(_tmp_4);
            final String _tmpArticleUrl;
            if (_cursor.isNull(_cursorIndexOfArticleUrl)) {
              _tmpArticleUrl = null;
            } else {
              _tmpArticleUrl = _cursor.getString(_cursorIndexOfArticleUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            final Boolean _tmpSeen;
            final Integer _tmp_5;
            // Two steps keep the three states: NULL becomes null, 0 becomes false, and any other
            // integer becomes true.
            if (_cursor.isNull(_cursorIndexOfSeen)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSeen);
            }
            if (_tmp_5 == null) {
              _tmpSeen = null;
            } else {
              _tmpSeen = _tmp_5 != 0;
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpTopicName;
            if (_cursor.isNull(_cursorIndexOfTopicName)) {
              _tmpTopicName = null;
            } else {
              _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
            }
            final String _tmpTopicType;
            if (_cursor.isNull(_cursorIndexOfTopicType)) {
              _tmpTopicType = null;
            } else {
              _tmpTopicType = _cursor.getString(_cursorIndexOfTopicType);
            }
            // Arguments follow the entity constructor's parameter order, which here matches the
            // column order of the INSERT; swapping two String arguments would compile and silently
            // mix fields.
            _result = new NotificationEntity(_tmpId,_tmpType,_tmpRead,_tmpUpdatedAt,_tmpConversationId,_tmpLikerId,_tmpMentionerId,_tmpMessage,_tmpReplierId,_tmpReply,_tmpTotalCount,_tmpUsers,_tmpArticleUrl,_tmpDescription,_tmpImageId,_tmpSeen,_tmpTitle,_tmpTopicName,_tmpTopicType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both happen on every path,
          // including when a conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a paging source that loads pages with LIMIT and OFFSET over the whole table, newest
   * first, instead of loading every row at once.
   */
  @Override
  public PagingSource<Integer, NotificationEntity> observeAll() {
    // Offset paging needs a fixed order: with only updated_at, rows sharing a timestamp could swap
    // between page loads and show twice or not at all. Breaking ties by id fixes it, e.g. three
    // rows at updated_at 500 with ids a, b and c always come back as c, b, a.
    final String _sql = "SELECT * FROM notifications ORDER BY updated_at DESC, id DESC";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing the table name lets the paging source watch notifications and invalidate itself when
    // the table changes, so any insert, update or delete in this class triggers a reload.
    return new LimitOffsetPagingSource<NotificationEntity>(_statement, __db, "notifications") {
      @Override
      protected List<NotificationEntity> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
        final int _cursorIndexOfLikerId = CursorUtil.getColumnIndexOrThrow(cursor, "liker_id");
        final int _cursorIndexOfMentionerId = CursorUtil.getColumnIndexOrThrow(cursor, "mentioner_id");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
        final int _cursorIndexOfReplierId = CursorUtil.getColumnIndexOrThrow(cursor, "replier_id");
        final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(cursor, "reply");
        final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(cursor, "total_count");
        final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(cursor, "users");
        final int _cursorIndexOfArticleUrl = CursorUtil.getColumnIndexOrThrow(cursor, "article_url");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(cursor, "image_id");
        final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(cursor, "seen");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfTopicName = CursorUtil.getColumnIndexOrThrow(cursor, "topic_name");
        final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(cursor, "topic_type");
        // Sizing the list to the cursor's row count avoids growing it during the loop; an empty
        // page gives an empty list.
        final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(cursor.getCount());
        // moveToNext starts from before the first row, so every row of the page is visited exactly
        // once.
        while(cursor.moveToNext()) {
          final NotificationEntity _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final NotificationType _tmpType;
          final String _tmp;
          _tmp = cursor.getString(_cursorIndexOfType);
          // As in getNotificationById, a NULL or unknown type value throws here and fails the
          // whole page load.
          _tmpType = __NotificationType_stringToEnum(_tmp);
          final boolean _tmpRead;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfRead);
          _tmpRead = _tmp_1 != 0;
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpConversationId;
          if (cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = cursor.getString(_cursorIndexOfConversationId);
          }
          final String _tmpLikerId;
          if (cursor.isNull(_cursorIndexOfLikerId)) {
            _tmpLikerId = null;
          } else {
            _tmpLikerId = cursor.getString(_cursorIndexOfLikerId);
          }
          final String _tmpMentionerId;
          if (cursor.isNull(_cursorIndexOfMentionerId)) {
            _tmpMentionerId = null;
          } else {
            _tmpMentionerId = cursor.getString(_cursorIndexOfMentionerId);
          }
          final MessageRemote _tmpMessage;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfMessage)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfMessage);
          }
          _tmpMessage = __contentTypeConverter.stringToMessage(_tmp_2);
          final String _tmpReplierId;
          if (cursor.isNull(_cursorIndexOfReplierId)) {
            _tmpReplierId = null;
          } else {
            _tmpReplierId = cursor.getString(_cursorIndexOfReplierId);
          }
          final MessageRemote _tmpReply;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfReply)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfReply);
          }
          _tmpReply = __contentTypeConverter.stringToMessage(_tmp_3);
          final Integer _tmpTotalCount;
          if (cursor.isNull(_cursorIndexOfTotalCount)) {
            _tmpTotalCount = null;
          } else {
            _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
          }
          final List _tmpUsers;
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfUsers)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfUsers);
          }
          // A NULL users column is passed to toUserList as null, and its result goes into the
          // entity unchanged.
          _tmpUsers = __contentTypeConverter.toUserList(_tmp_4);
          final String _tmpArticleUrl;
          if (cursor.isNull(_cursorIndexOfArticleUrl)) {
            _tmpArticleUrl = null;
          } else {
            _tmpArticleUrl = cursor.getString(_cursorIndexOfArticleUrl);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpImageId;
          if (cursor.isNull(_cursorIndexOfImageId)) {
            _tmpImageId = null;
          } else {
            _tmpImageId = cursor.getString(_cursorIndexOfImageId);
          }
          final Boolean _tmpSeen;
          final Integer _tmp_5;
          if (cursor.isNull(_cursorIndexOfSeen)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getInt(_cursorIndexOfSeen);
          }
          if (_tmp_5 == null) {
            _tmpSeen = null;
          } else {
            _tmpSeen = _tmp_5 != 0;
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpTopicName;
          if (cursor.isNull(_cursorIndexOfTopicName)) {
            _tmpTopicName = null;
          } else {
            _tmpTopicName = cursor.getString(_cursorIndexOfTopicName);
          }
          final String _tmpTopicType;
          if (cursor.isNull(_cursorIndexOfTopicType)) {
            _tmpTopicType = null;
          } else {
            _tmpTopicType = cursor.getString(_cursorIndexOfTopicType);
          }
          // Same argument order as the single-row read; both must match the entity constructor.
          _item = new NotificationEntity(_tmpId,_tmpType,_tmpRead,_tmpUpdatedAt,_tmpConversationId,_tmpLikerId,_tmpMentionerId,_tmpMessage,_tmpReplierId,_tmpReply,_tmpTotalCount,_tmpUsers,_tmpArticleUrl,_tmpDescription,_tmpImageId,_tmpSeen,_tmpTitle,_tmpTopicName,_tmpTopicType);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Turns each of the five constants into its exact name, which is the string stored in the type
   * column.
   */
  private String __NotificationType_enumToString(NotificationType _value) {
    switch(_value) {
      case LikedMessage: return "LikedMessage";
      case UserMentioned: return "UserMentioned";
      case RepliedYourMessage: return "RepliedYourMessage";
      case Topic: return "Topic";
      case NoType: return "NoType";
      // Throws for any constant that has no case here, so a new NotificationType constant cannot
      // be stored until a case is added.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Matching is exact and case-sensitive: "Topic" gives NotificationType.Topic, while "topic" or
   * any other string throws IllegalArgumentException, and a null string throws from the switch
   * itself.
   */
  private NotificationType __NotificationType_stringToEnum(String _value) {
    switch(_value) {
      case "LikedMessage": return NotificationType.LikedMessage;
      case "UserMentioned": return NotificationType.UserMentioned;
      case "RepliedYourMessage": return NotificationType.RepliedYourMessage;
      case "Topic": return NotificationType.Topic;
      case "NoType": return NotificationType.NoType;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Collections.emptyList returns a shared immutable list, so callers cannot add to it; calling
   * add throws UnsupportedOperationException.
   */
  public static List<NotificationEntity> emptyNotificationList() {
    return Collections.emptyList();
  }
}
