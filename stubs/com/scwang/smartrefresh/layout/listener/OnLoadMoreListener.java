/*
 * Replacement of SmartRefreshLayout 1.x for this build: called when loading more starts (pull up
 * released past the footer, or the list scrolled to its end with auto load-more on).
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
