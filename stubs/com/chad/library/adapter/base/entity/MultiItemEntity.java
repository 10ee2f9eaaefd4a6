/*
 * Replacement of BaseRecyclerViewAdapterHelper 2.x for this build: an item of a
 * BaseMultiItemQuickAdapter; its item type picks the row layout registered with addItemType.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
