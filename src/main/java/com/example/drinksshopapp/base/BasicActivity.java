/*
 * Base screen for activities. onCreate applies status bar styling, sets the subclass layout,
 * registers the activity with ActivityManager, then calls init and initView in that order.
 * Subclasses supply the layout and view setup, and tune status bar, title and menu behaviour by
 * overriding the boolean and resource hooks. Helpers set up the toolbar, bind a list to a
 * RecyclerView through a single-layout BaseQuickAdapter, start other activities and look up views
 * through a per-activity cache. The isTop flag, kept by onResume and onStop, decides whether
 * showLoading may open the loading dialog, and progressDialog holds at most one open dialog.
 */
package com.example.drinksshopapp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.utils.ActivityManager;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.example.drinksshopapp.utils.dialog.dialogFragment.BaseDialog;
import com.example.drinksshopapp.utils.status.StatusUtils;

import java.util.List;

/**
 * description: 作为activity基类
 */

public abstract class BasicActivity extends AppCompatActivity {

    /**
     * Set in onCreate to the class name relative to the package, so it is null if read before
     * that.
     */
    protected String TAG;

    /**
     * Non-null only while a dialog opened by showLoading has not been hidden; this stops a second
     * dialog from stacking on the first.
     */
    private BaseDialog progressDialog;

    /**
     * Cache from view id to view for getView; it is created before setContentView, so it already
     * exists when initView runs.
     */
    private SparseArray<View> views; // 作为view的集合，存储View

    protected Context mContext;

    /**
     * True from onResume until onStop, and still false during onCreate, so showLoading called from
     * init or initView opens nothing.
     */
    private boolean isTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so status bar styling is applied before the layout exists
        // and before init has run.
        setTitle(getTitleSetting());//设置是否要Actionbar

        views = new SparseArray<>();
        setContentView(getLayout());//获取setContentView
        this.mContext = this;
        ActivityManager.getAppManager().addActivity(this);

        TAG = getLocalClassName();

        Log.e("showActivity", TAG);

        // init always runs before initView, and both run after mContext and TAG are set.
        init();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        isTop = true;
    }

    ;

    @Override
    protected void onStop() {
        super.onStop();
        isTop = false;
    }

    ;

    /*
     定义Title
     不带title时不做处理，带title时设置状态栏
    */
    private void setTitle(boolean isTitle) {
        // Screens whose getTitleSetting returns false leave the status bar untouched.
        if (!isTitle) {//不带title
            return;
        }
        //带Title
        StatusUtils.setStatusBar(this, isUseThemestatusBarColor(), isWithoutUseStatusBarColor(), getStatusBarColor());
    }

    /**
     * @param toolbar 自定义toolbar
     * @param tv      标题
     * @param title   标题内容
     */
    protected void initActionBar(Toolbar toolbar, TextView tv, String title) {
        // Delegates to the full overload with zero colours and null extras, so only the toolbar
        // and title are set.
        initActionBar(toolbar, tv, title, 0, null, null, 0, null, 0, null);

    }

    protected void initActionBar(Toolbar toolbar, TextView tv, String title, int colorId) {
        initActionBar(toolbar, tv, title, colorId, null, null, 0, null, 0, null);
    }

    /**
     * 设置title以及右边文本样式
     *
     * @param toolbar   自定义toolbar
     * @param tv        标题
     * @param title     标题内容
     * @param right_tv  右边的文本
     * @param right_str 右边的内容字符串
     * @param right_id  颜色
     */
    protected void initActionBar(Toolbar toolbar, TextView tv, String title, TextView right_tv, String right_str, int right_id) {
        initActionBar(toolbar, tv, title, 0, right_tv, right_str, right_id, null, 0, null);
    }

    /**
     * @param toolbar        自定义toolbar
     * @param tv             标题
     * @param title          标题内容
     * @param titlecolorID   标题颜色
     * @param right_tv       右边的文本
     * @param right_str      右边的内容字符串
     * @param onclickl       点击的监听事件
     */
    protected void initActionBar(Toolbar toolbar, TextView tv, String title, int titlecolorID, TextView right_tv, String right_str, View.OnClickListener onclickl) {
        initActionBar(toolbar, tv, title, titlecolorID, right_tv, right_str, 0, null, 0, onclickl);
    }

    /**
     * @param toolbar        自定义toolbar
     * @param tv             标题
     * @param title          标题内容
     * @param titlecolorID   标题颜色
     * @param right_tv       右边的文本
     * @param right_str      右边的内容字符串
     * @param color          颜色
     * @param iv             加载图标
     * @param right_backgrds 用于显示图标
     * @param onclickl       点击的监听事件
     */
    protected void initActionBar(Toolbar toolbar, TextView tv, String title, int titlecolorID, TextView right_tv, String right_str, int color, ImageView iv, int right_backgrds, View.OnClickListener onclickl) {
        // Each part is optional: a null view is skipped, and a colour id of 0 keeps that view's
        // current text colour.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Tapping the navigation icon finishes this activity.
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        if (tv != null) {
            tv.setText(title);
            if (0 != titlecolorID) {
                tv.setTextColor(ContextCompat.getColor(mContext, titlecolorID));
            }

        }
        if (right_tv != null) {
            right_tv.setText(right_str);
            // The right text is made visible whenever right_tv is passed; its colour and listener
            // are applied only when non-zero or non-null.
            right_tv.setVisibility(View.VISIBLE);
            if (0 != color) {
                right_tv.setTextColor(ContextCompat.getColor(mContext, color));
            }
            if (onclickl != null) {
                right_tv.setOnClickListener(onclickl);
            }

        }
        if (iv != null) {
            // right_backgrds is set as a background resource, not as the image source, and then
            // the icon is made visible.
            iv.setBackgroundResource(right_backgrds);
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 对数据集的适配处理
     *
     * @param <T>              数据集呢泛型对象
     * @param data             数据集
     * @param layout           布局
     * @param recycler         recycler
     * @param adapterInitLinst 数据与itemView的绑定回调
     * @param onItemClickListener 点击事件
     */
    //万能Adapater的封装
    protected <T> void initAdapter(List<T> data, int layout,
                                   RecyclerView recycler,
                                   AdapterInitListener<T> adapterInitLinst, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        //通过多种对应关系适配
        BaseQuickAdapter<T, BaseViewHolder> adapter = new BaseQuickAdapter<T, BaseViewHolder>(layout, data) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                // Each bound row is handed to the caller's AdapterInitListener; the adapter itself
                // maps no fields.
                adapterInitLinst.convert(helper, item);//将数据具体的与itemView对应的关系，回调出去，由调用者实现
            }

        };

        // A vertical LinearLayoutManager is always used, and the adapter is not returned, so the
        // caller can only reach it later through the RecyclerView.
        recycler.setLayoutManager(new LinearLayoutManager(mContext));//必须设置LayoutManager
        recycler.setAdapter(adapter);//必须设置Adapter

        adapter.setOnItemClickListener(onItemClickListener);//设置点击事件


    }

    /**
     * Callback that fills one row view from one item of type T.
     */
    public interface AdapterInitListener<T> {
        void convert(BaseViewHolder holder, T t);
    }

    //显示加载中
    public void showLoading() {

        // Does nothing if a dialog is already showing or the activity is not between onResume and
        // onStop; a request made then is dropped, not deferred.
        if (progressDialog == null && isTop) {
            progressDialog = DialogUtils.showLoading(getSupportFragmentManager());
        }


    }

    //隐藏加载中
    public void hideLoading() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        // Cleared even when nothing was showing, so the next showLoading can open a fresh dialog.
        progressDialog = null;

    }

    //获取没有数据的时候显示的view
    protected View getEmptyView(int layout) {

        // Inflated with no parent, so the root layout parameters in the file are not applied.
        return LayoutInflater.from(mContext).inflate(layout, null);
    }

    //下面两种方法用于设置标题Menu

    //如果继承本类的Activity需要Menu，那么需要重写此方法，返回true，否则不影响
    protected boolean isSetMenu() {
        return false;
    }

    //如果带有menu使用则此方法必须重写，返回需要显示的layout
    protected int getMenulayout() {
        return R.menu.menu_main;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true whether or not a menu was inflated; unless isSetMenu is overridden, the
        // menu stays empty.
        if (isSetMenu()) {
            getMenuInflater().inflate(getMenulayout(), menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    //设置是否要Actionbar
    protected boolean getTitleSetting() {
        // Default true makes onCreate apply status bar styling; override to return false to skip
        // it.
        return true;
    }

    //是否要使用自己的statusbar的颜色
    protected boolean isUseThemestatusBarColor() {
        return true;
    }

    //如果使用自己的statusbar的颜色，要提供statusbar的预知颜色
    protected int getStatusBarColor() {
        // Colour resource id passed to StatusUtils together with the two flags from the
        // neighbouring hooks.
        return R.color.colorWhite;
    }

    //是否要实现沉浸式
    protected boolean isWithoutUseStatusBarColor() {
        return false;
    }

    //获取xml布局文件
    protected abstract int getLayout();

    //初始化跳转activity的参数
    protected void init() {
    }

    ;

    //初始化布局中的控件
    protected abstract void initView();

    /**
     * desc:不带参数进行跳转
     */
    protected void startActivity(Class<?> cls) {
        // Starts cls with an empty Bundle and keeps this activity open.
        this.startActivity(cls, null, false);

    }

    protected void startActivity(Class<?> cls, boolean is_finish) {
        this.startActivity(cls, null, is_finish);

    }

    protected void startActivity(Class<?> cls, Bundle bundle, boolean is_finish) {
        Intent intent = new Intent(this.mContext, cls);
        // A null bundle is replaced, so putExtras always receives a Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }

        intent.putExtras(bundle);

        startActivity(intent);

        // finish runs after startActivity, so the new screen is launched before this one closes.
        if (is_finish) {
            finish();
        }

    }

    /**
     * 用于点击事件，及一般的返回键返回事件
     */
    public void onBackClick() {
        finish();
    }

    /**
     * 设置文本
     */

    protected void setText(int id, CharSequence text) {
        // The id must belong to a TextView in this layout; an id that is not found gives a null
        // view and a NullPointerException here.
        TextView view = getView(id);
        view.setText(text);
    }


    protected void setText(int id, int strId) {
        TextView view = getView(id);
        // strId is a string resource id, passed to the int overload of setText.
        view.setText(strId);
    }

    /**
     * @param id 获取布局文件中的组件，减少findViewById的次数
     *           SparseArray
     *           viewID------>view
     *           key-----value
     *           key不能多次使用key相同，则会覆盖key对应的value值，key只能是int类型
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int id) {
        // The first lookup for an id calls findViewById and caches the result, so later calls skip
        // the search; a missing id caches null and is searched again on each call.
        View view = views.get(id);
        if (null == view) {
            view = findViewById(id);
            views.put(id, view);
        }

        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }
}
