package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.Room;

import app.model.FinalFile;
import app.ui.data.FinalFileDao;

import com.image.jpgtopdfconverter.database.AppDatabase;

import java.io.File;

/**
 * The saved PDFs for every screen: the home list observes repository.getFiles(), the converter
 * inserts, the file actions update and remove. The shared database is built on first use.
 */
public class FileViewModel extends AndroidViewModel {
    public final FinalFileDao repository;

    public FileViewModel(Application application) {
        super(application);
        // Locks on the class so two view models built at once create only one shared database; a
        // test that sets instance to null gets a fresh one here.
        synchronized (AppDatabase.class) {
            if (AppDatabase.instance == null) {
                // Callers write from the main thread as well as from their own threads.
                AppDatabase.instance = Room.databaseBuilder(application, AppDatabase.class, "final_files.db")
                        .allowMainThreadQueries().build();
            }
        }
        // Every view model shares the DAO of the one static database, so a row written through one
        // is seen by all.
        repository = AppDatabase.instance.fileDao();
    }

    /**
     * Checks the table for changes since the last look, so an observed list picks them up.
     */
    public void loadFiles() {
        AppDatabase.instance.getInvalidationTracker().refreshVersionsSync();
    }

    public void insert(FinalFile finalFile) {
        repository.insert(finalFile);
    }

    public void update(FinalFile finalFile) {
        repository.update(finalFile);
    }

    /**
     * Drops the record only; the caller has already deleted the PDF.
     */
    public void remove(FinalFile finalFile) {
        repository.delete(finalFile);
    }

    /**
     * Deletes the PDF from the disk and drops its record.
     */
    public void delete(FinalFile finalFile) {
        // The row is dropped even when the file was already gone, since File.delete returns false
        // without throwing.
        new File(finalFile.path).delete();
        repository.delete(finalFile);
    }
}
