/*
 * Pages a ViewPager through a caller-supplied list of fragments, one page per element; the list is
 * kept by reference, so the page count and pages follow whatever the list holds when the pager
 * asks.
 */
package com.example.drinksshopapp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FgAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> mList;

    public FgAdapter(@NonNull FragmentManager fm, List<T> mList) {
        super(fm);
        this.mList = mList;
    }

    @NonNull
    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
