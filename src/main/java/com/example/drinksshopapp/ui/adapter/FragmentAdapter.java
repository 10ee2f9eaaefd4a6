/*
 * Supplies the three main screens to a ViewPager, creating all three fragments eagerly when the
 * adapter is built and handing back the same instances on every getItem call.
 */
package com.example.drinksshopapp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.drinksshopapp.base.BasicFragment;
import com.example.drinksshopapp.ui.fragment.MainFragment1;
import com.example.drinksshopapp.ui.fragment.MainFragment2;
import com.example.drinksshopapp.ui.fragment.MainFragment3;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * These are created along with the adapter, so each adapter instance owns its own three
     * fragments.
     */
    private MainFragment1 oneFragment = MainFragment1.newInstance();
    private MainFragment2 twoFragment = MainFragment2.newInstance();
    private MainFragment3 threeFragment = MainFragment3.newInstance();

    public FragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public BasicFragment getItem(int position) {
        // Defaulting to the first fragment means any position outside 0 to 2 returns it rather
        // than null, which keeps the @NonNull return.
        BasicFragment fragment = oneFragment;
        switch (position){
            case 0:
                fragment = oneFragment;
                break;
            case 1:
                fragment = twoFragment;
                break;
            case 2:
                fragment = threeFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This fixed count must match the cases in getItem; adding a screen needs a new field, a
        // new case and this number raised.
        return 3;
    }
}
