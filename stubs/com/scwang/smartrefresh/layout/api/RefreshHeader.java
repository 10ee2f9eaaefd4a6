/*
 * Replacement of SmartRefreshLayout 1.x for this build: marks the view shown above the content while
 * it is pulled down; SmartRefreshLayout hands it to OnMultiPurposeListener.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
