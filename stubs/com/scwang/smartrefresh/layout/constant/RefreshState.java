/*
 * Replacement of SmartRefreshLayout 1.x for this build: the states SmartRefreshLayout passes through,
 * reported to OnMultiPurposeListener.onStateChanged.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
