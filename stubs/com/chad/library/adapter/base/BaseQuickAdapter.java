/*
 * Replacement of BaseRecyclerViewAdapterHelper 2.x for this build: a RecyclerView adapter over a
 * list of items, each row inflated from one layout and filled by convert(holder, item); shows an
 * empty view (view type 0x555, one row) while the list is empty and an empty view is set; hands
 * row clicks and long clicks to the listeners with the adapter position.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the empty view row; subclasses overriding getItemViewType return it too. */
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setEmptyView(View emptyView) {
        ViewGroup oldParent = this.emptyView == null ? null : (ViewGroup) this.emptyView.getParent();
        if (oldParent != null) oldParent.removeView(this.emptyView);
        this.emptyView = emptyView;
        if (oldParent != null) moveEmptyViewInto(oldParent);
        if (data.isEmpty()) notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    private boolean emptyShown() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        return emptyShown() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (emptyShown()) return EMPTY_VIEW;
        return defItemViewType(position);
    }

    /** The row type when the list is not empty; multi-item adapters take it from the item. */
    int defItemViewType(int position) {
        return 0;
    }

    /** The layout a row of this type is inflated from. */
    int layoutFor(int viewType) {
        return layoutResId;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView;
        if (viewType == EMPTY_VIEW) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            moveEmptyViewInto(box);
            itemView = box;
        } else {
            itemView = LayoutInflater.from(mContext).inflate(layoutFor(viewType), parent, false);
        }
        return (K) new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            if (emptyView != null && emptyView.getParent() != holder.itemView) {
                moveEmptyViewInto((ViewGroup) holder.itemView);
            }
            return;
        }
        // Set only once a listener exists, so rows of adapters without one stay unclickable.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(this, v, pos);
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int pos = holder.getAdapterPosition();
                return pos != RecyclerView.NO_POSITION && onItemLongClickListener.onItemLongClick(this, v, pos);
            });
        }
        convert(holder, getItem(position));
    }

    /** The single empty view is shown inside whichever empty row holder binds last. */
    private void moveEmptyViewInto(ViewGroup box) {
        if (emptyView == null) return;
        ViewGroup parent = (ViewGroup) emptyView.getParent();
        if (parent == box) return;
        if (parent != null) parent.removeView(emptyView);
        box.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
