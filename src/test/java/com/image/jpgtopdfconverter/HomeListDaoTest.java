/*
 * Runs FinalFileDao against an in-memory AppDatabase that Room builds from its generated schema,
 * observing getFiles for the whole test so the LiveData keeps querying after each write. Writes
 * run at once on the test thread, which allowMainThreadQueries permits, while the observed list
 * only updates later, so rows(count) polls until the list holds the expected number of rows before
 * reading it. Each test gets a new database, closed afterwards.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.FinalFile;
import app.ui.data.FinalFileDao;

import com.image.jpgtopdfconverter.database.AppDatabase;

/**
 * The DAO's SQL over the real AppDatabase (AppDatabase_Impl's schema), built by Room in memory.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListDaoTest {
    private AppDatabase db;
    private FinalFileDao dao;
    private LiveData<List<FinalFile>> files;
    /**
     * Does nothing with the list; it only keeps the LiveData active so Room keeps querying.
     */
    private final Observer<List<FinalFile>> observer = list -> { };

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
        dao = db.fileDao();
        files = dao.getFiles();
        files.observeForever(observer);
    }

    @After
    public void close() {
        files.removeObserver(observer);
        db.close();
    }

    /** The rows as the observed list shows them once Room has queried again. */
    private List<FinalFile> rows(int count) throws InterruptedException {
        // Waits on the size alone, so each check that reads rows follows writes that change the
        // row count.
        HomeListTest.await(() -> files.getValue() != null && files.getValue().size() == count);
        return files.getValue();
    }

    @Test
    public void insertAssignsIdsAndStoresEveryValueAsGiven() throws Exception {
        // Id 0 makes Room assign the next id, 1 here and 2 for the second insert; quotes, dollar
        // and tilde must come back exactly as given.
        FinalFile quoted = new FinalFile(0, 5L, "it's \"q\".pdf", "/a/b'c.pdf", 1234L, true, "/t.png", "/1.jpg$~/2.jpg", true);
        dao.insert(quoted);
        // A name holding SQL text is stored as plain text, and the table survives it, or rows(2)
        // would never see two rows.
        dao.insert(new FinalFile(0, 6L, "x'); DROP TABLE FinalFile; --", "/p", 1L, false, "", "", false));

        List<FinalFile> rows = rows(2);
        // Compares a whole new FinalFile with the stored row, so every field must survive the
        // round trip.
        assertEquals(new FinalFile(1, 5L, "it's \"q\".pdf", "/a/b'c.pdf", 1234L, true, "/t.png", "/1.jpg$~/2.jpg", true), rows.get(0));
        assertEquals(2, rows.get(1).id);
        assertEquals("x'); DROP TABLE FinalFile; --", rows.get(1).name);
        // An id already taken is refused rather than replaced.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(new FinalFile(1, 7L, "dup", "/d", 0L, false, "", "", false)));
    }

    @Test
    public void updateAndDeleteTouchOnlyTheRowWithTheirId() throws Exception {
        dao.insert(new FinalFile(0, 1L, "one.pdf", "/one.pdf", 10L, false, "", "", false));
        dao.insert(new FinalFile(0, 2L, "two.pdf", "/two.pdf", 20L, false, "", "", false));
        rows(2);

        dao.update(new FinalFile(2, 3L, "renamed.pdf", "/renamed.pdf", 30L, true, "/t", "/s", false));
        // Update and delete match on id alone: the record given to delete has only id 1 and blank
        // fields, yet row 1 goes.
        dao.delete(new FinalFile(1, 0L, "", "", 0L, false, "", "", false));

        List<FinalFile> rows = rows(1);
        assertEquals(new FinalFile(2, 3L, "renamed.pdf", "/renamed.pdf", 30L, true, "/t", "/s", false), rows.get(0));
        // A record without a row changes nothing.
        dao.update(new FinalFile(9, 0L, "ghost", "", 0L, false, "", "", false));
        dao.delete(new FinalFile(9, 0L, "ghost", "", 0L, false, "", "", false));
        // A raw query reads the table right after the two calls, with no wait on the observed
        // list.
        assertEquals(1, db.query("SELECT * FROM FinalFile", null).getCount());
    }

    /** A callback registered on the builder hears of the new database. */
    @Test
    public void registeredCallbackHearsTheNewDatabase() {
        AtomicBoolean created = new AtomicBoolean();
        AppDatabase other = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase database) {
                        created.set(true);
                    }
                }).build();
        // Room opens the database lazily; asking for the writable database forces creation, so
        // onCreate runs before close.
        other.getOpenHelper().getWritableDatabase();
        other.close();
        assertTrue(created.get());
    }
}
