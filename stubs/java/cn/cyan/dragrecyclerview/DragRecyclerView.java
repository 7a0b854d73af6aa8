/*
 * Stand-in for DragRecyclerView (cn.cyan.dragrecyclerview), which no registry here serves: a
 * RecyclerView whose rows can be dragged to new places, built on androidx ItemTouchHelper.
 */
package cn.cyan.dragrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView over a SampleAdapter. startDrag (called from a long press) lets the user drag that
 * row; it moves over rows whose entry allows a drop, reordering the adapter's list as it goes.
 */
public class DragRecyclerView extends RecyclerView {
    private static final float DRAG_SCALE = 1.1f;
    private static final long DRAG_ANIMATION_MS = 150;

    private boolean dragEnable = true;
    private boolean showDragAnimation = true;
    private SampleAdapter<?> dragAdapter;
    private final ItemTouchHelper itemTouchHelper;
    private HoldTouchHelper holdTouchHelper;

    public DragRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public DragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        itemTouchHelper = new ItemTouchHelper(new DragCallback());
        itemTouchHelper.attachToRecyclerView(this);
    }

    public DragRecyclerView dragEnable(boolean enable) {
        this.dragEnable = enable;
        return this;
    }

    /**
     * Whether a dragged row is drawn slightly enlarged.
     */
    public DragRecyclerView showDragAnimation(boolean show) {
        this.showDragAnimation = show;
        return this;
    }

    public DragRecyclerView setDragAdapter(SampleAdapter<?> adapter) {
        this.dragAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    /**
     * Reports taps and long presses on the rows to this listener (replacing an earlier one).
     */
    public DragRecyclerView bindEvent(HoldTouchHelper.OnItemTouchEvent event) {
        if (holdTouchHelper != null) {
            removeOnItemTouchListener(holdTouchHelper);
        }
        holdTouchHelper = new HoldTouchHelper(this, event);
        addOnItemTouchListener(holdTouchHelper);
        return this;
    }

    /**
     * Starts dragging the row at this adapter position, under the finger that is down on it.
     */
    public void startDrag(int position) {
        if (!dragEnable) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null) {
            itemTouchHelper.startDrag(holder);
        }
    }

    /**
     * Drag rules: only rows whose entry allows dragging move, only onto rows that allow a drop.
     */
    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            if (!dragEnable || dragAdapter == null || !dragAdapter.onItemDrag(viewHolder.getAdapterPosition())) {
                return 0;
            }
            int dragFlags;
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Drags start only through startDrag.
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull ViewHolder current,
                                   @NonNull ViewHolder target) {
            return dragAdapter != null && dragAdapter.onItemDrop(target.getAdapterPosition());
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder,
                              @NonNull ViewHolder target) {
            if (dragAdapter == null) {
                return false;
            }
            dragAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(@Nullable ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG && showDragAnimation) {
                viewHolder.itemView.animate().scaleX(DRAG_SCALE).scaleY(DRAG_SCALE).setDuration(DRAG_ANIMATION_MS);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.animate().cancel();
            viewHolder.itemView.setScaleX(1f);
            viewHolder.itemView.setScaleY(1f);
        }
    }
}
