/*
 * Replacement of SmartRefreshLayout 1.x for this build: the type the refresh listeners receive;
 * SmartRefreshLayout is its only implementation and callers call nothing on it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
