package app.ui.viewmodel;

import app.model.FinalFile;

/**
 * Records a newly converted PDF; runs on its own thread.
 */
public final class SaveRecordTask implements Runnable {
    public final FileViewModel viewModel;
    public final FinalFile finalFile;

    public SaveRecordTask(FileViewModel viewModel, FinalFile finalFile) {
        this.viewModel = viewModel;
        this.finalFile = finalFile;
    }

    @Override
    public final void run() {
        // Runs on whatever thread runs the task; the database also accepts main-thread calls.
        viewModel.insert(finalFile);
    }
}
