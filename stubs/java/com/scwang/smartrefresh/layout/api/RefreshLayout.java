/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * the layout as the refresh and load-more listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * A pull-to-refresh layout: ends a refresh or a load-more once its data has arrived.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
