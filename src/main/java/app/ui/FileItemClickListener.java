package app.ui;

import android.view.View;

/**
 * Reports a tap on a page item by its bound position; nothing happens while no page listener is
 * set.
 */
public final class FileItemClickListener implements View.OnClickListener {

    public final ImageAdapter adapter;
    public final int position;

    public FileItemClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        // The listener is read on each click, so one set after binding still gets the event.
        ImagePagesAdapter.PageSelectedListener listener = this.adapter.pageSelectedListener;
        if (listener != null) {
            listener.onPageSelected(this.position);
        }
    }
}
