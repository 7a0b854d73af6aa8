/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * a layout around one scrolling child that turns a pull past the child's top into a refresh and a
 * pull past its bottom into a load-more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh container. A vertical drag that starts while the child under the finger cannot
 * scroll further that way moves the content with the finger; letting go after
 * {@link #TRIGGER_DISTANCE_DP} dp of travel calls the refresh listener (drag down) or the
 * load-more listener (drag up). The layout stays refreshing or loading, and ignores new pulls,
 * until finishRefresh or finishLoadMore is called.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** Finger travel, in dp, that a pull needs to start a refresh or a load-more. */
    public static final float TRIGGER_DISTANCE_DP = 60f;

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    /** The content follows the finger at this fraction of its travel. */
    private static final float DRAG_RATE = 0.5f;
    private static final long SETTLE_DURATION_MS = 200;

    private final int touchSlop;
    private final float triggerDistance;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int state = STATE_IDLE;
    private int drag = DRAG_NONE;
    private float downX;
    private float downY;

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                drag = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = detectDrag(ev);
                }
                return drag != DRAG_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag = DRAG_NONE;
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child takes the touch.
                downX = ev.getX();
                downY = ev.getY();
                drag = DRAG_NONE;
                return isEnabled() && (canRefresh() || canLoadMore());
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = detectDrag(ev);
                }
                if (drag != DRAG_NONE) {
                    float dy = ev.getY() - downY;
                    if (drag == DRAG_DOWN) {
                        dy = Math.max(dy, 0);
                    } else {
                        dy = Math.min(dy, 0);
                    }
                    offsetContent(dy * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drag != DRAG_NONE) {
                    float dy = ev.getY() - downY;
                    int released = drag;
                    drag = DRAG_NONE;
                    settleContent();
                    if (released == DRAG_DOWN && dy >= triggerDistance) {
                        startRefresh();
                    } else if (released == DRAG_UP && -dy >= triggerDistance) {
                        startLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drag != DRAG_NONE) {
                    drag = DRAG_NONE;
                    settleContent();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        if (state != STATE_IDLE || !canRefresh()) {
            return;
        }
        state = STATE_REFRESHING;
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (state != STATE_IDLE || !canLoadMore()) {
            return;
        }
        state = STATE_LOADING;
        loadMoreListener.onLoadMore(this);
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    /**
     * Which pull this move starts: a mostly vertical move past the touch slop, towards an edge the
     * content under the finger cannot scroll past.
     */
    private int detectDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (state != STATE_IDLE || !isEnabled() || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return DRAG_NONE;
        }
        if (dy > 0 && canRefresh() && !canContentScroll(-1)) {
            return DRAG_DOWN;
        }
        if (dy < 0 && canLoadMore() && !canContentScroll(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    /**
     * Whether any view under the point where the touch went down can still scroll this way
     * (negative: towards the top).
     */
    private boolean canContentScroll(int direction) {
        return canScrollAt(this, downX, downY, direction, false);
    }

    private static boolean canScrollAt(View view, float x, float y, int direction, boolean checkSelf) {
        if (checkSelf && view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + group.getScrollX();
            float localY = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScrollAt(child, localX - child.getLeft(), localY - child.getTop(), direction, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void offsetContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().cancel();
            child.setTranslationY(offset);
        }
    }

    private void settleContent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationY(0).setDuration(SETTLE_DURATION_MS);
        }
    }
}
