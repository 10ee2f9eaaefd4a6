/*
 * Pages a ViewPager through a list of FgTableBean entries, each supplying both the fragment and
 * the title for its position. getItem and getPageTitle read the same element, so a page and its
 * title stay paired by index, and the list is kept by reference.
 */
package com.example.drinksshopapp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Viewpager的适配器
 * @param <T> 继承了 Fragment 的泛型
 */
public class FgVpAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<FgTableBean<T>> mList;

    public FgVpAdapter(@NonNull FragmentManager fm, List<FgTableBean<T>> mList) {
        super(fm);
        this.mList = mList;
    }

    @NonNull
    @Override
    public T getItem(int position) {
        return mList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index as getItem, so reordering the list moves a title and its fragment
        // together.
        return mList.get(position).getTitle();
    }
}
