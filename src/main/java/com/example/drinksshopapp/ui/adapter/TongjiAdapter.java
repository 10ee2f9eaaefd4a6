/*
 * Shows statistics grouped by category: each row gets the category name and its count, plus a
 * nested two-column grid of that category's goods.
 */
package com.example.drinksshopapp.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.bean.TongjiBean;

public class TongjiAdapter extends BaseQuickAdapter<TongjiBean.DataDTO.DataDTOItem,BaseViewHolder> {
    public TongjiAdapter() {
        super(R.layout.item_tongji);
    }

    @Override
    protected void convert(BaseViewHolder helper, TongjiBean.DataDTO.DataDTOItem item) {
        // A new inner adapter and grid layout manager are created on every bind, so a recycled row
        // never shows the goods of a previously bound category.
        TongjItemAdapter adapter = new TongjItemAdapter();
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getGoods());

        helper.setText(R.id.tvTitle,item.getCate());
        // Full-width parentheses wrap the count, so 3 shows as （3）.
        helper.setText(R.id.tvTitleNumb,String.format("（%s）",item.getCnum()));
    }
}
