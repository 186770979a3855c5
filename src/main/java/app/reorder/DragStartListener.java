/*
 * Callback a row uses to ask its owner to begin dragging a given view holder.
 */
package app.reorder;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
