/*
 * Room-style data access for the FinalFile table. Each write runs its prepared adapter inside its
 * own transaction, and the read returns a LiveData that runs the SELECT again each time the
 * invalidation tracker reports a change to the table. Inserts and updates share bindAll, so both
 * keep the same column order, while delete binds only the id. Writes must run outside a suspending
 * transaction.
 */
package app.ui.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.FinalFile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * FinalFileDao over the FinalFile table, in the form Room generates: shared statements bind each
 * value as a parameter, and the list is a LiveData kept fresh by the invalidation tracker.
 */
public final class FinalFileDaoImpl implements FinalFileDao {
    /**
     * Every adapter and query below runs against this database.
     */
    public final RoomDatabase __db;
    /**
     * Insert, delete and update each get their own adapter, and each adapter holds its own SQL.
     */
    public final EntityInsertionAdapter<FinalFile> __insertionAdapterOfFinalFile;
    public final EntityDeletionOrUpdateAdapter<FinalFile> __deletionAdapterOfFinalFile;
    public final EntityDeletionOrUpdateAdapter<FinalFile> __updateAdapterOfFinalFile;

    public FinalFileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Through bind, the id is the first value bound, so a non-zero id is stored as given and
        // only 0 becomes NULL.
        this.__insertionAdapterOfFinalFile = new EntityInsertionAdapter<FinalFile>(__db) {
            @Override
            public String createQuery() {
                // nullif turns id 0 into NULL, so AUTOINCREMENT picks the id.
                return "INSERT OR ABORT INTO `FinalFile` (`id`,`date`,`name`,`path`,`size`,`isLocked`,`thumbnail`,`sourceFiles`,`isChecked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FinalFile value) {
                bindAll(stmt, value);
            }
        };
        // Delete matches on id alone; no other field of the passed object is read.
        this.__deletionAdapterOfFinalFile = new EntityDeletionOrUpdateAdapter<FinalFile>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FinalFile` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FinalFile value) {
                // The id is the only parameter, so it is bound at index 1.
                stmt.bindLong(1, value.id);
            }
        };
        // Ten parameters: nine new column values, then the id the WHERE clause matches.
        this.__updateAdapterOfFinalFile = new EntityDeletionOrUpdateAdapter<FinalFile>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `FinalFile` SET `id` = ?,`date` = ?,`name` = ?,`path` = ?,`size` = ?,`isLocked` = ?,`thumbnail` = ?,`sourceFiles` = ?,`isChecked` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FinalFile value) {
                // bindAll fills parameters 1 to 9; the id is bound again at 10 for the WHERE
                // clause, so the row updated is the one with the object's own id.
                bindAll(stmt, value);
                stmt.bindLong(10, value.id);
            }
        };
    }

    /**
     * Binds the nine columns in table order to parameters 1 to 9; booleans are stored as 0 or 1.
     */
    public static void bindAll(SupportSQLiteStatement stmt, FinalFile value) {
        // Indexes follow the column list of the insert and update SQL, so reordering one side
        // without the other would store values in the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.date);
        stmt.bindString(3, value.name);
        stmt.bindString(4, value.path);
        stmt.bindLong(5, value.size);
        // A locked file is stored as 1 and an unlocked one as 0; getFiles maps any non-zero value
        // back to true.
        stmt.bindLong(6, value.isLocked ? 1 : 0);
        stmt.bindString(7, value.thumbnail);
        stmt.bindString(8, value.sourceFiles);
        stmt.bindLong(9, value.isChecked ? 1 : 0);
    }

    @Override
    public void insert(FinalFile finalFile) {
        // Blocking writes are not allowed inside a coroutine transaction, so this fails fast
        // there.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFinalFile.insert(finalFile);
            // Without this mark, endTransaction rolls the insert back; an exception from the
            // insert skips it, and the finally block still ends the transaction.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(FinalFile finalFile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds and executes the update; when no row has that id nothing changes and no
            // error is raised.
            __updateAdapterOfFinalFile.handle(finalFile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(FinalFile finalFile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deleting an id that is not in the table changes nothing.
            __deletionAdapterOfFinalFile.handle(finalFile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<FinalFile>> getFiles() {
        // The statement takes no arguments and is reused by every run of the callable below, so it
        // is released only in finalize and not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `FinalFile`", 0);
        // The callable runs when the LiveData becomes active and again after each invalidation of
        // FinalFile; false means it is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FinalFile"}, false, new Callable<List<FinalFile>>() {
            @Override
            public List<FinalFile> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the mapping does not depend on
                    // the column order SELECT * returns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfSourceFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceFiles");
                    final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                    // The list is presized to the row count, and an empty table gives an empty
                    // list.
                    final List<FinalFile> _result = new ArrayList<FinalFile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The constructor arguments follow the column order, and the two 0/1
                        // integers become booleans.
                        _result.add(new FinalFile(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfDate),
                                _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfPath),
                                _cursor.getLong(_cursorIndexOfSize), _cursor.getInt(_cursorIndexOfIsLocked) != 0,
                                _cursor.getString(_cursorIndexOfThumbnail), _cursor.getString(_cursorIndexOfSourceFiles),
                                _cursor.getInt(_cursorIndexOfIsChecked) != 0));
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared statement goes back to Room's pool only when this callable is
                // garbage-collected.
                _statement.release();
            }
        });
    }
}
