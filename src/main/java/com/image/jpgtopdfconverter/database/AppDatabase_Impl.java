/*
 * Concrete Room database for a single `FinalFile` table. `createOpenHelper` builds a delegate that
 * creates the table and its master identity row, drops it on destructive migration, and checks
 * that its nine columns still match. On open, the delegate records the database, starts change
 * tracking on `FinalFile`, and passes each lifecycle event on to any registered callbacks.
 * `clearAllTables` empties the table inside a transaction, then checkpoints and vacuums. The DAO
 * is created lazily and only once, using double-checked locking on a volatile field.
 */
package com.image.jpgtopdfconverter.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.ui.data.FinalFileDao;
import app.ui.data.FinalFileDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked read in fileDao sees a DAO fully published by whichever thread
   * created it.
   */
  public volatile FinalFileDao _fileDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version is 1; the two strings passed after the delegate are compared with the hash
    // stored in room_master_table to detect a schema change.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All nine columns are NOT NULL; id is assigned automatically when inserted rows leave it
        // unset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FinalFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `size` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `thumbnail` TEXT NOT NULL, `sourceFiles` TEXT NOT NULL, `isChecked` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first string given to RoomOpenHelper, or the next open
        // treats the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55ac9306ae98220b23212f86a7911906')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FinalFile`");
        // mCallbacks is null when no callbacks were added, so the loop is guarded.
        if (mCallbacks != null) {
          // Each registered callback hears of the destructive migration.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // Each registered callback hears of the new database.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is recorded on the base class and change tracking is set up before any
        // callback's onOpen runs, so callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema mirroring the CREATE statement; the arguments are name, type, notNull,
        // primary-key position (1 only for id, 0 for the rest), default value (none) and origin.
        final HashMap<String, TableInfo.Column> _columnsFinalFile = new HashMap<String, TableInfo.Column>(9);
        _columnsFinalFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFinalFile.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsFinalFile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFinalFile.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsFinalFile.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsFinalFile.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
        _columnsFinalFile.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        _columnsFinalFile.put("sourceFiles", new TableInfo.Column("sourceFiles", "TEXT", true, 0, null, 1));
        _columnsFinalFile.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinalFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinalFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFinalFile = new TableInfo("FinalFile", _columnsFinalFile, _foreignKeysFinalFile, _indicesFinalFile);
        // Reads the table as it exists on disk; any difference in columns, foreign keys or indices
        // makes the two TableInfo objects unequal.
        final TableInfo _existingFinalFile = TableInfo.read(_db, "FinalFile");
        if (! _infoFinalFile.equals(_existingFinalFile)) {
          // On mismatch the result carries both schemas, so Room's failure message shows what was
          // expected and what was found.
          return new RoomOpenHelper.ValidationResult(false, "FinalFile(com.image.jpgtopdfconverter.model.FinalFile).\n"
                  + " Expected:\n" + _infoFinalFile + "\n"
                  + " Found:\n" + _existingFinalFile);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "55ac9306ae98220b23212f86a7911906", "3bd0b9ed3536101167ba40e02e4ab04c");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A configuration without a context cannot open a file, so it is rejected before the helper is
    // built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory must be the framework one; the helper is built directly.
    final FrameworkSQLiteOpenHelperFactory _factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
    return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback, false);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO is mapped to an empty list because it needs no type converters.
    final HashMap _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(FinalFileDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, FinalFile is the only table whose changes are reported
    // to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FinalFile");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and vacuum block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FinalFile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even if the delete failed; VACUUM cannot run
      // inside a transaction and is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FinalFileDao fileDao() {
    // Fast path: once the DAO exists, no lock is taken.
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check still share
        // a single DAO.
        if(_fileDao == null) {
          _fileDao = new FinalFileDaoImpl(this);
        }
        return _fileDao;
      }
    }
  }
}
