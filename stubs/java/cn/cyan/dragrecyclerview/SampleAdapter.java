/*
 * Stand-in for DragRecyclerView (cn.cyan.dragrecyclerview), which no registry here serves: the
 * adapter of a drag grid over SampleEntity items.
 */
package cn.cyan.dragrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over the caller's own list of entries (kept by reference, so a drag reorders that list).
 * Subclasses create and bind the rows.
 */
public abstract class SampleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<SampleEntity> data;

    public SampleAdapter(Context context, List<SampleEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Whether the entry at this position may be dragged.
     */
    public boolean onItemDrag(int position) {
        return isInRange(position) && data.get(position).isDragEnable();
    }

    /**
     * Whether an entry may be dropped on this position.
     */
    boolean onItemDrop(int position) {
        return isInRange(position) && data.get(position).isDropEnable();
    }

    /**
     * Moves the entry at from to to in the list and the rows.
     */
    void onItemMove(int from, int to) {
        if (!isInRange(from) || !isInRange(to) || from == to) {
            return;
        }
        data.add(to, data.remove(from));
        notifyItemMoved(from, to);
    }

    private boolean isInRange(int position) {
        return data != null && position >= 0 && position < data.size();
    }
}
