/*
 * Replacement of SmartRefreshLayout 1.x for this build: marks the view shown below the content while
 * it is pulled up to load more; SmartRefreshLayout hands it to OnMultiPurposeListener.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
