package app.ui.data;

import androidx.lifecycle.LiveData;

import app.model.FinalFile;

import java.util.List;

/**
 * Access to the saved PDFs in the FinalFile table; AppDatabase_Impl hands out FinalFileDaoImpl.
 */
public interface FinalFileDao {
    /**
     * Every row, as a LiveData that is queried again whenever the table changes.
     */
    LiveData<List<FinalFile>> getFiles();

    /**
     * Id 0 lets the table assign a new id.
     */
    void insert(FinalFile finalFile);

    /**
     * Rewrites the row with the same id.
     */
    void update(FinalFile finalFile);

    /**
     * Removes the row with the same id.
     */
    void delete(FinalFile finalFile);
}
