/*
 * Replacement of SmartRefreshLayout 1.x for this build: called when a refresh starts (pull released
 * past the header, or autoRefresh()).
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
