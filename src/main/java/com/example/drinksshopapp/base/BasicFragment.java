/*
 * Base fragment that inflates its layout once and keeps the root view across view recreations, so
 * initView runs only for the first onCreateView. It implements IBaseView with a single loading
 * dialog on the child fragment manager and toast helpers. It also offers activity-start helpers
 * and a cached view lookup like the activity base, and it hides the loading dialog in onDestroy.
 */
package com.example.drinksshopapp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.example.drinksshopapp.utils.dialog.dialogFragment.BaseDialog;

public abstract class BasicFragment extends Fragment implements IBaseView {
    protected Context mContext;
    /**
     * Kept after the view is destroyed; later onCreateView calls return this same view instead of
     * inflating again.
     */
    public View mRootView;//存储top页面无刷新加载
    private SparseArray<View> views;
    private BaseDialog dialog;
    private View emptyView;
    //是否是可见状态
    private boolean isVisibleToUser;

    //获取布局layoutId
    public abstract int getLayoutRes();

    //初始化布局内容
    public abstract void initView();

    /**
     * 刷新
     */
    public void refresh() {

    }

    /**
     * 加载更多
     */
    public void loadMore() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cache is recreated on every onCreateView, even when mRootView is reused, so lookups
        // are repeated against the same root.
        views = new SparseArray<>();

        //防止多次进入某一个fragment时，将布局重新加载导致出现bug的现象
        if (mRootView == null) {
            int layoutId = getLayoutRes();
            // A subclass that returns 0 fails fast here instead of inflating nothing.
            if (layoutId == 0) {
                throw new RuntimeException("layoutResID==-1 have u create your layout?");
            }
            // Inflated against container without attaching it; the fragment manager attaches the
            // returned view.
            mRootView = LayoutInflater.from(mContext).inflate(layoutId, container, false);
            initView();
        }
        return mRootView;
    }

    /**
     * fragment生命周期方法
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            Log.e("showFragment", this.getClass().getSimpleName());
        }
    }

    //获取没有数据的时候显示的view
    public View getEmptyView(int layout) {
        return LayoutInflater.from(mContext).inflate(layout, null);
    }


    //预留此方法，默认不做处理
    public void doSomething(int... ints) {
    }

    //预留此方法，默认不做处理
    public void doSomething(String... strings) {
    }

    @Override
    public void showLoading() {
        if (dialog == null) {

            // Uses the child fragment manager, so the dialog belongs to this fragment; unlike the
            // activity base, no visibility check is made.
            dialog = DialogUtils.showLoading(getChildFragmentManager());
        }
    }

    @Override
    public void hideLoading() {
        if (null != dialog) {
            dialog.dismiss();
        }

        // Cleared even when nothing was showing, so the next showLoading can open a new dialog.
        dialog = null;
    }

    @Override
    public void toastShort(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void toastLong(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * 不带参数跳转
     *
     * @param clazz
     */
    public void startActivity(Class<?> clazz) {
        // mContext is set in onAttach, so these helpers need the fragment to be attached.
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);

    }

    /**
     * 带上参数 跳转
     *
     * @param clazz
     * @param bundle
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog left open so it does not outlive the fragment.
        hideLoading();
    }

    /**
     * 设置文本
     */

    protected void setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
    }


    protected void setText(int id, int strId) {
        TextView view = getView(id);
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
        View view = views.get(id);
        if (null == view) {
            // Searches within mRootView, so it works only after onCreateView has inflated it.
            view = mRootView.findViewById(id);
            views.put(id, view);
        }

        return (T) view;
    }

}
