/*
 * Turns a RecyclerView into a single-layout BaseQuickAdapter list in one call. Each shorter
 * overload forwards to the nine-argument version and fills in the values it leaves out: a new
 * empty list, no click listener, no decoration, color -1 and a 1 dp gap. The full version builds
 * an adapter whose convert step hands each row to the caller's listener. It then sets the layout
 * manager and adapter, adds either the given decoration or a coloured bottom gap, and installs a
 * click forwarder. The adapter is returned so the caller can give it data later.
 */
package com.example.drinksshopapp.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.widget.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AdapterInit {

    /**
     * Uses the default spacing: a 1 dp gap in colorBackground under each row.
     */
    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, RecyclerView.LayoutManager layoutManager, AdapterInitListener<T> adapterInitListener) {
        return initRecyclerView(rv, groupItemLayout, new ArrayList<>(), layoutManager, adapterInitListener, null, null, -1, 1);
    }

    /**
     * dp is the height of the gap under each row; dip2px turns it into pixels.
     */
    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, int dp, RecyclerView.LayoutManager layoutManager, AdapterInitListener<T> adapterInitListener) {
        return initRecyclerView(rv, groupItemLayout, new ArrayList<>(), layoutManager, adapterInitListener, null, null, -1, dp);
    }

    /**
     * color goes where R.color.colorBackground would otherwise be used, so it is taken the same
     * way; -1 selects that default.
     */
    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, RecyclerView.LayoutManager layoutManager, int color, AdapterInitListener<T> adapterInitListener) {
        return initRecyclerView(rv, groupItemLayout, new ArrayList<>(), layoutManager, adapterInitListener, null, null, color, 1);
    }

    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, RecyclerView.LayoutManager layoutManager, int color, AdapterInitListener<T> adapterInitListener, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        return initRecyclerView(rv, groupItemLayout, new ArrayList<>(), layoutManager, adapterInitListener, itemClickListener, null, color, 1);
    }

    /**
     * The caller's list is given to the adapter as its data, so the rows are present as soon as it
     * is set.
     */
    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, List<T> data, RecyclerView.LayoutManager layoutManager, AdapterInitListener<T> adapterInitListener) {
        return initRecyclerView(rv, groupItemLayout, data, layoutManager, adapterInitListener, null, null, -1, 1);
    }

    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, List<T> data, RecyclerView.LayoutManager layoutManager, AdapterInitListener<T> adapterInitListener, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        return initRecyclerView(rv, groupItemLayout, data, layoutManager, adapterInitListener, itemClickListener, null, -1, 1);
    }

    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, RecyclerView.LayoutManager layoutManager, int color, int dp, AdapterInitListener<T> adapterInitListener) {
        return initRecyclerView(rv, groupItemLayout, new ArrayList<>(), layoutManager, adapterInitListener, null, null, color, dp);
    }

    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, RecyclerView.LayoutManager layoutManager, int color, int dp, AdapterInitListener<T> adapterInitListener, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        return initRecyclerView(rv, groupItemLayout, new ArrayList<>(), layoutManager, adapterInitListener, itemClickListener, null, color, dp);
    }

    /**
     * A given decoration replaces the default coloured gap, and color and dp are not used.
     */
    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, RecyclerView.LayoutManager layoutManager, AdapterInitListener<T> adapterInitListener, RecyclerView.ItemDecoration itemDecoration) {
        return initRecyclerView(rv, groupItemLayout, new ArrayList<>(), layoutManager, adapterInitListener, null, itemDecoration, -1, 1);
    }

    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, RecyclerView.LayoutManager layoutManager, AdapterInitListener<T> adapterInitListener, BaseQuickAdapter.OnItemClickListener itemClickListener, RecyclerView.ItemDecoration itemDecoration) {
        return initRecyclerView(rv, groupItemLayout, new ArrayList<>(), layoutManager, adapterInitListener, itemClickListener, itemDecoration, -1, 1);
    }

    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, RecyclerView.LayoutManager layoutManager, AdapterInitListener<T> adapterInitListener, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        return initRecyclerView(rv, groupItemLayout, new ArrayList<>(), layoutManager, adapterInitListener, itemClickListener, null, -1, 1);
    }

    /**
     * For a UniversalItemDecoration argument, Java picks this more specific overload; it forwards
     * exactly as the ItemDecoration one does.
     */
    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, RecyclerView.LayoutManager layoutManager, AdapterInitListener<T> adapterInitListener, BaseQuickAdapter.OnItemClickListener itemClickListener, UniversalItemDecoration itemDecoration) {
        return initRecyclerView(rv, groupItemLayout, new ArrayList<>(), layoutManager, adapterInitListener, itemClickListener, itemDecoration, -1, 1);
    }

    /**
     * Builds and wires everything. The order is adapter, layout manager and adapter set on rv,
     * decoration, then click listener.
     */
    public static <T> BaseQuickAdapter<T, BaseViewHolder> initRecyclerView(RecyclerView rv, int groupItemLayout, List<T> data, RecyclerView.LayoutManager layoutManager, AdapterInitListener<T> adapterInitListener, BaseQuickAdapter.OnItemClickListener itemClickListener, RecyclerView.ItemDecoration itemDecoration, int color, int dp) {
        BaseQuickAdapter<T, BaseViewHolder> adapter = new BaseQuickAdapter<T, BaseViewHolder>(groupItemLayout, data) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                // With a null listener the rows keep the inflated layout as it is.
                if (adapterInitListener != null)
                    adapterInitListener.convert(helper, item);
            }
        };
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // A default is built only when no decoration was passed. It gives every row, the last
        // included, the same bottom gap: a dp of 1 gives dip2px(1) pixels in the chosen colour.
        if (itemDecoration == null)
            itemDecoration = new UniversalItemDecoration() {
                @Override
                public UniversalItemDecoration.Decoration getItemOffsets(int position) {
                    UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration(color == -1 ? R.color.colorBackground : color);
                    decoration.bottom = DensityUtil.dip2px(dp);
                    return decoration;
                }
            };
        // RecyclerView adds this decoration alongside any already present, so setting up the same
        // rv twice stacks gaps.
        rv.addItemDecoration(itemDecoration);
        // A forwarder is always installed, and it does nothing when itemClickListener is null.
        // Calling setOnItemClickListener later on the returned adapter replaces it.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(adapter1, view, position);
        });
        return adapter;
    }

    /**
     * Binds one item to its row holder. It is called from the adapter's convert for each row
     * shown.
     */
    public interface AdapterInitListener<T> {
        void convert(BaseViewHolder helper, T item);
    }
}
