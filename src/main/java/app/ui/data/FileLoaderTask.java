package app.ui.data;

import app.ui.viewmodel.FileViewModel;

/**
 * Reloads the saved files when the home screen comes back; runs on its own thread.
 */
public final class FileLoaderTask implements Runnable {
    public final FileViewModel viewModel;

    public FileLoaderTask(FileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // The work runs on whichever thread runs this task.
        viewModel.loadFiles();
    }
}
