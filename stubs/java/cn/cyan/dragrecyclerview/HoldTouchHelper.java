/*
 * Stand-in for DragRecyclerView (cn.cyan.dragrecyclerview), which no registry here serves: turns
 * taps and long presses on the rows of a RecyclerView into callbacks.
 */
package cn.cyan.dragrecyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the touches on a RecyclerView and reports a tap or a long press on a row, with its
 * holder and adapter position. It never takes the touches, so scrolling and dragging go on.
 */
public class HoldTouchHelper extends RecyclerView.SimpleOnItemTouchListener {
    private final RecyclerView recyclerView;
    private final OnItemTouchEvent event;
    private final GestureDetector detector;

    public HoldTouchHelper(RecyclerView recyclerView, OnItemTouchEvent event) {
        this.recyclerView = recyclerView;
        this.event = event;
        this.detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder holder = holderUnder(e);
                if (holder != null) {
                    HoldTouchHelper.this.event.onItemClick(HoldTouchHelper.this.recyclerView, holder,
                            holder.getAdapterPosition());
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder holder = holderUnder(e);
                if (holder != null) {
                    HoldTouchHelper.this.event.onLongPress(HoldTouchHelper.this.recyclerView, holder,
                            holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        detector.onTouchEvent(e);
        return false;
    }

    private RecyclerView.ViewHolder holderUnder(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (holder == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return null;
        }
        return holder;
    }

    /**
     * Taps and long presses on the rows.
     */
    public interface OnItemTouchEvent {
        void onLongPress(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position);

        void onItemClick(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position);
    }
}
