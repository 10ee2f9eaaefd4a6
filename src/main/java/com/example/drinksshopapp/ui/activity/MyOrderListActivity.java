/*
 * Shows the user's orders as five tabs, each an OrderFragment built with its index 0–4 inside a
 * ViewPager. The screen opens on the index passed to newIntent. While registered on EventBus, it
 * also switches pages when an OrderTabSelectEvent is posted. Registration happens in initView and
 * is removed in onDestroy.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.event.OrderTabSelectEvent;
import com.example.drinksshopapp.ui.adapter.FgTableBean;
import com.example.drinksshopapp.ui.adapter.FgVpAdapter;
import com.example.drinksshopapp.ui.fragment.OrderFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderListActivity extends BasicActivity {

    private int position;

    /**
     * position is a page index that follows the title order used in initView, e.g. 1 opens the
     * second tab.
     */
    public static void newIntent(Context context, int position) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing extra falls back to 0, the first tab.
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "我的订单");
        initFragment(Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成"));
        EventBus.getDefault().register(this);
    }

    private void initFragment(List<String> titles) {
        TabLayout tabLayout = getView(R.id.tabLayout);
        List<FgTableBean> lists = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Each fragment's index equals its title's index, so an index always means the same
            // tab for newIntent and for events.
            lists.add(new FgTableBean(OrderFragment.newInstance(i), titles.get(i), i));
        }
        FgVpAdapter vpAdapter = new FgVpAdapter(getSupportFragmentManager(), lists);
        ((ViewPager) getView(R.id.viewPager)).setAdapter(vpAdapter);
        // The tabs are generated from the pager's adapter, so they follow the order of lists.
        tabLayout.setupWithViewPager(getView(R.id.viewPager));
        ((ViewPager) getView(R.id.viewPager)).setCurrentItem(position);
    }

    /**
     * Lets other screens change the shown tab, using the event's position as the page index.
     */
    @Subscribe
    public void checkedTab(OrderTabSelectEvent event) {
        ((ViewPager) getView(R.id.viewPager)).setCurrentItem(event.getPosition());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is only called for a subscriber that was
        // actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
