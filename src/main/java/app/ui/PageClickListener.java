/*
 * Handles a click on one page in ImagePagesAdapter. Only when the adapter has a
 * PageSelectedListener does it store the position as selectedIndex and report it. It does not call
 * notifyDataSetChanged itself, so the badges do not move until the items are rebound.
 */
package app.ui;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {
    public final ImagePagesAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        ImagePagesAdapter imagePagesAdapter = this.owner;
        ImagePagesAdapter.PageSelectedListener pageSelectedListener = imagePagesAdapter.clickListener;
        if (pageSelectedListener != null) {
            imagePagesAdapter.selectedIndex = this.position;
            pageSelectedListener.onPageSelected(this.position);
        }
    }

    public PageClickListener(ImagePagesAdapter imagePagesAdapter, int position) {
        this.owner = imagePagesAdapter;
        this.position = position;
    }
}
