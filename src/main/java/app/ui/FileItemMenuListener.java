package app.ui;

import android.view.View;

/**
 * Reports a tap on a page item by its bound position to the page listener, if one is set.
 */
public final class FileItemMenuListener implements View.OnClickListener {

    public final ImageAdapter adapter;
    public final int position;

    public FileItemMenuListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        ImagePagesAdapter.PageSelectedListener listener = this.adapter.pageSelectedListener;
        if (listener != null) {
            listener.onPageSelected(this.position);
        }
    }
}
