/*
 * Loads the news categories from ApiUtil.getNewsTag while a loading indicator is shown. It then
 * builds one tab and one NewsFragment per category in a ViewPager. Until that response succeeds,
 * the pager has no adapter and no tabs exist.
 */
package com.example.drinksshopapp.ui.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.NewsTabBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.adapter.FgTableBean;
import com.example.drinksshopapp.ui.adapter.FgVpAdapter;
import com.example.drinksshopapp.ui.fragment.NewsFragment;
import com.example.drinksshopapp.utils.GsonUtils;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BasicActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "新闻动态");
        getNewsTag();
    }


    private void getNewsTag() {
        ApiUtil.getNewsTag(new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // super.onStart runs before showLoading, so the base callback's own start handling
                // is kept.
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                NewsTabBean bean = GsonUtils.fromJson(json, NewsTabBean.class);
                // initFragment runs only here, so a failed request leaves the screen without tabs.
                initFragment(bean.getData());
            }

            @Override
            public void onFinish() {
                // Hiding in onFinish matches the showLoading in onStart on both success and
                // failure.
                hideLoading();
            }
        });
    }

    private void initFragment(List<NewsTabBean.DataDTO> datas) {
        TabLayout tabLayout = getView(R.id.tabLayout);
        List<FgTableBean> lists = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Each fragment gets its position and its category id, and the category name becomes
            // the tab title.
            lists.add(new FgTableBean(NewsFragment.newInstance(i, datas.get(i).getId()), datas.get(i).getName(), i));
        }
        FgVpAdapter vpAdapter = new FgVpAdapter(getSupportFragmentManager(), lists);
        ((ViewPager) getView(R.id.viewPager)).setAdapter(vpAdapter);
        // The tabs are created from the adapter just set, in category order.
        tabLayout.setupWithViewPager(getView(R.id.viewPager));
    }
}
