/*
 * Room's implementation of the abstract OWDatabase. It builds the SQLite open helper, whose
 * callback creates, drops, opens and validates the single notifications table at schema version 1.
 * It also sets up change tracking for that table and lazily creates one DAO that all callers
 * share. Room drives the order of calls: createAllTables runs on a new file, then onValidateSchema
 * runs after creation or migration, then onOpen runs. onOpen records the database before it starts
 * change tracking.
 */
package landaZo.core.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class OWDatabase_Impl extends OWDatabase {
  /**
   * Volatile so that the unlocked null check in getNotificationDao sees a fully built DAO when
   * another thread published it.
   */
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. The first hash after the delegate is the
    // same value that createAllTables writes into room_master_table.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The column names, types and nullability here must match the expected columns in
        // onValidateSchema exactly, or a newly created database fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `read` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `conversation_id` TEXT, `liker_id` TEXT, `mentioner_id` TEXT, `message` TEXT, `replier_id` TEXT, `reply` TEXT, `total_count` INTEGER, `users` TEXT, `article_url` TEXT, `description` TEXT, `image_id` TEXT, `seen` INTEGER, `title` TEXT, `topic_name` TEXT, `topic_type` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash so that later opens can compare it with the one this code
        // expects and detect a changed schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '870f9330a48379781a6bc5f3cf913192')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs when Room falls back to recreating the database. Each registered callback is told
        // after the table is gone, so it can react to the lost data.
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored first so that the invalidation tracker, and any callback that runs queries, can
        // use this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Drops Room's FTS content-sync triggers after a migration. This schema declares no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column takes a name, SQL type, not-null flag, primary-key position (0 when not in
        // the key), default value and a final origin flag. For example, id is TEXT, not null and
        // at key position 1, and it alone forms the primary key.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(19);
        _columnsNotifications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNotifications.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("liker_id", new TableInfo.Column("liker_id", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("mentioner_id", new TableInfo.Column("mentioner_id", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("replier_id", new TableInfo.Column("replier_id", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("reply", new TableInfo.Column("reply", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("total_count", new TableInfo.Column("total_count", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("users", new TableInfo.Column("users", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("article_url", new TableInfo.Column("article_url", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("image_id", new TableInfo.Column("image_id", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("seen", new TableInfo.Column("seen", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("topic_name", new TableInfo.Column("topic_name", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("topic_type", new TableInfo.Column("topic_type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        // Reads the actual columns, foreign keys and indices from SQLite. The equals check then
        // fails on any added, dropped or retyped column.
        final TableInfo _existingNotifications = TableInfo.read(db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          // The false result carries both the expected and the found schema in its message, and
          // Room refuses to open the database.
          return new RoomOpenHelper.ValidationResult(false, "notifications(landaZo.core.data.local.model.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "870f9330a48379781a6bc5f3cf913192", "388c4acd6ee8955e91107ddbf0ac0d27");
    // Takes the database name and open-helper factory from the builder configuration and leaves
    // all schema work to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the notifications table is observed. There are no FTS shadow tables or views to map
    // onto it, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications");
  }

  @Override
  protected Map getRequiredTypeConverters() {
    // Room reads this map to check that the converters a DAO requires were supplied. Its one entry
    // is keyed by NotificationDao.
    final HashMap _typeConvertersMap = new HashMap();
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.emptyNotificationList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Empty because the schema declares no auto-migrations, so Room needs no specs and runs none.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList();
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Double-checked locking. The first check skips the lock once the DAO exists. The second
    // check, made under the lock, stops two threads that both saw null from creating separate
    // instances.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  /**
   * Deletes all rows from the listed table through Room. The false argument means no foreign-key
   * checks are deferred.
   */
  @Override
  public void clearAllTables() {
    // The notifications table has no foreign keys.
    super.performClear(false, "notifications");
  }
}
