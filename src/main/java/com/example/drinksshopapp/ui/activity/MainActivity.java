/*
 * Hosts the app's three main pages in a pager driven by a bottom navigation bar and asks the
 * server for the newest version on start. Selection and icons are handled by hand: each tap resets
 * all three icons through clearBottom, then checks the tapped item and sets its pressed icon. When
 * the server's version number is higher than the installed version code, a dialog offers an update
 * through UpdataAPP. Back presses go through ExitUtil.exit.
 */
package com.example.drinksshopapp.ui.activity;

import android.view.MenuItem;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.VersationBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.adapter.FragmentAdapter;
import com.example.drinksshopapp.utils.ExitUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.SystemUtil;
import com.example.drinksshopapp.utils.UpdataAPP;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.example.drinksshopapp.widget.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends BasicActivity {
    private BottomNavigationView bottomSheet;
    private CustomViewPager viewPager;

    @Override
    protected boolean isUseThemestatusBarColor() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        initBottom();
        getVersions();
    }

    private void initBottom() {
        viewPager = getView(R.id.viewPager);
        bottomSheet = getView(R.id.bottomSheet);
        viewPager.setScanScroll(false);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every page's fragment alive, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setCurrentItem(0);
        // Item 0 is marked here by hand because the listener below runs only on taps.
        bottomSheet.getMenu().getItem(0).setChecked(true);
        bottomSheet.getMenu().getItem(0).setIcon(R.mipmap.main_bottom_1_pressed);
        // A null tint list makes the bar draw the mipmap icons in their own colours, keeping the
        // pressed and normal images distinct.
        bottomSheet.setItemIconTintList(null);
        bottomSheet.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                clearBottom();
                switch (menuItem.getItemId()) {
                    case R.id.item1:
                        // false as the second argument switches pages without the scroll
                        // animation.
                        viewPager.setCurrentItem(0, false);
                        bottomSheet.getMenu().getItem(0).setChecked(true);
                        bottomSheet.getMenu().getItem(0).setIcon(R.mipmap.main_bottom_1_pressed);
                        break;
                    case R.id.item2:
                        viewPager.setCurrentItem(1, false);
                        bottomSheet.getMenu().getItem(1).setChecked(true);
                        bottomSheet.getMenu().getItem(1).setIcon(R.mipmap.main_bottom_2_pressed);
                        break;
                    case R.id.item3:
                        viewPager.setCurrentItem(2, false);
                        bottomSheet.getMenu().getItem(2).setChecked(true);
                        bottomSheet.getMenu().getItem(2).setIcon(R.mipmap.main_bottom_4_pressed);
                        break;
                }
                // Returning false tells BottomNavigationView not to select the item itself; the
                // cases above have already checked it and set its icon.
                return false;
            }
        });
    }

    private void clearBottom() {
        MenuItem menuItem1 = bottomSheet.getMenu().findItem(R.id.item1);
        MenuItem menuItem2 = bottomSheet.getMenu().findItem(R.id.item2);
        MenuItem menuItem3 = bottomSheet.getMenu().findItem(R.id.item3);
        menuItem1.setIcon(R.mipmap.main_bottom_1);
        menuItem2.setIcon(R.mipmap.main_bottom_2);
        menuItem3.setIcon(R.mipmap.main_bottom_4);

    }

    private void getVersions() {
        ApiUtil.getVersions(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                VersationBean versationBean = GsonUtils.fromJson(json, VersationBean.class);
                // Equal or lower server versions show nothing; the fourth argument to showDialog
                // is false only when getAndriodForce() equals "1".
                if (versationBean.getData().getVersions() > SystemUtil.getVersionCode(mContext)) {
                    //版本更新
                    DialogUtils.showDialog(getSupportFragmentManager(), R.layout.dialog_exit, 40, !versationBean.getData().getAndriodForce().equals("1"),
                            (viewDialog, externDialog) -> {
                                viewDialog.setText(R.id.tvContent, "有新版本");
                                viewDialog.getView(R.id.tvConfirm).setOnClickListener(v -> {
                                    externDialog.dismiss();
                                    // The dialog is dismissed before the update starts with the
                                    // apk value from the same reply.
                                    new UpdataAPP(mContext).updateAPP(versationBean.getData().getAndriodApk());
                                });
                                viewDialog.getView(R.id.tvCancel).setOnClickListener(v -> externDialog.dismiss());
                            });
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is handed to ExitUtil.exit as a callback rather than run at
        // once.
        ExitUtil.exit(() -> super.onBackPressed());
    }
}
