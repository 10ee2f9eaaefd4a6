/*
 * Lists common questions, fetched once when the screen opens, and opens a question's detail page
 * in WebViewActivity when a row is tapped. The adapter is built first, and the single request then
 * fills it. There is no refresh control, so the list is loaded only once per screen.
 */
package com.example.drinksshopapp.ui.activity;


import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.QuestionBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.AdapterInit;
import com.example.drinksshopapp.utils.DensityUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.widget.UniversalItemDecoration;

public class CommonQuestionActivity extends BasicActivity {
    private BaseQuickAdapter<QuestionBean.DataDTO, BaseViewHolder> adapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_common_question;
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "常见问题");
        initAdapter();
        // The adapter must exist before question() runs, because the request's callback writes
        // into it.
        question();
    }

    private void initAdapter() {
        adapter = AdapterInit.initRecyclerView(getView(R.id.recyclerView), R.layout.item_common_question,
                new LinearLayoutManager(mContext),
                (helper, item) -> {
                    helper.setText(R.id.tvWen, item.getName());
                }, (helper, view, position) -> WebViewActivity.newIntent(mContext, WebViewActivity.TYPE_QUESTION,
                        adapter.getData().get(position).getId(), "问题详情"),
                new UniversalItemDecoration(){
                    @Override
                    public Decoration getItemOffsets(int position) {
                        // Same spacing as the address list: 10dp above the first row and 10dp
                        // below every row.
                        ColorDecoration decoration = new ColorDecoration(R.color.colorBackground);
                        if (position == 0) {
                            decoration.top = DensityUtil.dip2px(10);
                        } else {
                            decoration.top = 0;
                        }
                        decoration.bottom = DensityUtil.dip2px(10);
                        return decoration;
                    }
                });
    }

    private void question(){
        ApiUtil.question(new AbsPostJsonStringCb(){
            @Override
            public void onSuccess(String json, String data) {
                // The whole json is parsed into QuestionBean, not the data part.
                QuestionBean questionBean = GsonUtils.fromJson(json, QuestionBean.class);
                adapter.setNewData(questionBean.getData());
                // The empty view is set only when the server returns no questions; onFinish does
                // nothing because no loading indicator was shown.
                if (adapter.getItemCount() == 0){
                    adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
