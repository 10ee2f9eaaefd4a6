/*
 * Shows the user's profile page: avatar, nickname, counters and a membership banner read from the
 * Userinfo singleton, plus shortcuts that open other activities. initView fills the views once,
 * sends every click to onClick and starts a pull-to-refresh. onRefresh calls
 * Userinfo.getUserInfo() and fetches the cart count, and the end of that cart request stops the
 * spinner. EventBus events (UserInfoRefreshEvent, HehuoVIpEvent, CartEvent) redraw the views
 * later, and the refresh header's drag offset stretches the ivBackTop image. The subscription
 * opened in initView is closed in onDestroy.
 */
package com.example.drinksshopapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.base.BasicFragment;
import com.example.drinksshopapp.bean.KefuBean;
import com.example.drinksshopapp.event.CartEvent;
import com.example.drinksshopapp.event.HehuoVIpEvent;
import com.example.drinksshopapp.event.UserInfoRefreshEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.activity.AddressListActivity;
import com.example.drinksshopapp.ui.activity.CommonQuestionActivity;
import com.example.drinksshopapp.ui.activity.DiscountActivity;
import com.example.drinksshopapp.ui.activity.GoodsCartActivity;
import com.example.drinksshopapp.ui.activity.HehuorenActivity;
import com.example.drinksshopapp.ui.activity.MyFenHongActivity;
import com.example.drinksshopapp.ui.activity.MyOrderListActivity;
import com.example.drinksshopapp.ui.activity.MyTongjiActivity;
import com.example.drinksshopapp.ui.activity.SettingActivity;
import com.example.drinksshopapp.ui.activity.UserInfoActivity;
import com.example.drinksshopapp.ui.activity.VipActivity;
import com.example.drinksshopapp.ui.activity.WebViewActivity;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.TelUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment3 extends BasicFragment implements View.OnClickListener, OnMultiPurposeListener {

    public static MainFragment3 newInstance() {
        return new MainFragment3();
    }

    /**
     * Redraws the header section from the values Userinfo holds now. The event is never read, so
     * initView can call this with null before any event exists.
     */
    @Subscribe
    public void infoRefresh(UserInfoRefreshEvent event) {
        GlideUtils.setBackgroudCircle(getView(R.id.ivAvatar), Userinfo.getInstance().getUSerAvatar(), R.mipmap.icon_avatar_default);
        // Next, the nickname gets the VIP icon as its end drawable when isHeHuo or isVip is true.
        // Passing resource 0 clears the icon.
        setText(R.id.tvNickName, Userinfo.getInstance().getUserNic());
        ((TextView) getView(R.id.tvNickName)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, Userinfo.getInstance().isHeHuo() || Userinfo.getInstance().isVip() ? R.mipmap.icon_vip_level : 0, 0);
        setText(R.id.tvCartNumb, Userinfo.getInstance().getCarNumb());
        setText(R.id.tvFenhong, Userinfo.getInstance().getBalance());
        setText(R.id.tvTongji, Userinfo.getInstance().getOnum());
        setText(R.id.tvYhq, Userinfo.getInstance().getTnum());
    }

    /**
     * Runs on the main thread because it changes view visibility. Users with neither isVip nor
     * isHeHuo see layoutVip and tvStart, with tvEnd hidden. Users with either flag get the
     * opposite. The event is ignored, so initView calls this with null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openVipHehuo(HehuoVIpEvent event) {
        if (!Userinfo.getInstance().isVip() && !Userinfo.getInstance().isHeHuo()) {
            getView(R.id.layoutVip).setVisibility(View.VISIBLE);
            getView(R.id.tvStart).setVisibility(View.VISIBLE);
            getView(R.id.tvEnd).setVisibility(View.GONE);
            return;
        }
        getView(R.id.layoutVip).setVisibility(View.GONE);
        getView(R.id.tvStart).setVisibility(View.GONE);
        getView(R.id.tvEnd).setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        // Fills the views from what Userinfo already holds, so the page has content before the
        // automatic refresh below returns.
        infoRefresh(null);
        refreshLayout = getView(R.id.refreshLayout);
        ivBackTop = getView(R.id.ivBackTop);
        // getHeight returns 0 until the view is laid out, so the height is read in a posted
        // runnable. onHeaderMoving adds the drag offset to this base height, and the base stays 0
        // until the runnable has run.
        ivBackTop.post(() -> ivHeight = ivBackTop.getHeight());
        openVipHehuo(null);
        getView(R.id.tvStart).setOnClickListener(this);
        getView(R.id.layoutVip).setOnClickListener(this);
        getView(R.id.ivIntentClick).setOnClickListener(this);
        getView(R.id.ivAvatarClick).setOnClickListener(this);
        getView(R.id.tvNickNameClick).setOnClickListener(this);
        getView(R.id.layoutCart).setOnClickListener(this);
        getView(R.id.layoutFenhong).setOnClickListener(this);
        getView(R.id.layoutTongji).setOnClickListener(this);
        getView(R.id.layoutYHQ).setOnClickListener(this);
        getView(R.id.tvAllOrder).setOnClickListener(this);
        getView(R.id.tvUnPay).setOnClickListener(this);
        getView(R.id.tvUnFahuo).setOnClickListener(this);
        getView(R.id.tvUnShouhuo).setOnClickListener(this);
        getView(R.id.tvFinish).setOnClickListener(this);
        getView(R.id.tvAddress).setOnClickListener(this);
        getView(R.id.tvKefu).setOnClickListener(this);
        getView(R.id.tvQuestion).setOnClickListener(this);
        getView(R.id.tvSetting).setOnClickListener(this);
        // All refresh gestures are reported to this class. Only onHeaderMoving and onRefresh act
        // on them.
        refreshLayout.setOnMultiPurposeListener(this);
        // Load-more is switched off, so onLoadMore is not expected to fire. autoRefresh plays the
        // header animation and calls onRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        // Registration comes last, after the views and fields that the subscriber methods use have
        // been set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Each id given a listener in initView maps to one screen. The three header ids all open
        // the user info screen.
        switch (v.getId()) {
            case R.id.ivAvatarClick:
            case R.id.ivIntentClick:
            case R.id.tvNickNameClick:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.tvStart:
                startActivity(HehuorenActivity.class);
                break;
            case R.id.layoutVip:
                startActivity(VipActivity.class);
                break;
            case R.id.tvAddress://收货地址
                startActivity(AddressListActivity.class);
                break;
            case R.id.layoutCart://购物车
                startActivity(GoodsCartActivity.class);
                break;
            case R.id.layoutFenhong://我的分红
                startActivity(MyFenHongActivity.class);
                break;
            case R.id.layoutTongji://我的统计
                startActivity(MyTongjiActivity.class);
                break;
            case R.id.layoutYHQ://优惠券
                // When isGeneral is true the user gets a toast and the method returns early, so
                // DiscountActivity is not opened.
                if (Userinfo.getInstance().isGeneral()){
                    ToastUtils.show("您还不是会员/合伙人，无法享受优惠券服务！！");
                    return;
                }
                startActivity(DiscountActivity.class);
                break;
            case R.id.tvAllOrder://我的订单
                // The second argument picks the order list tab: 0 all, 1 unpaid, 2 awaiting
                // shipment, 3 awaiting receipt, 4 finished. These match the labels on each case.
                MyOrderListActivity.newIntent(mContext, 0);
                break;
            case R.id.tvUnPay://待付款
                MyOrderListActivity.newIntent(mContext, 1);
                break;
            case R.id.tvUnFahuo://待发货
                MyOrderListActivity.newIntent(mContext, 2);
                break;
            case R.id.tvUnShouhuo://待收货
                MyOrderListActivity.newIntent(mContext, 3);
                break;
            case R.id.tvFinish://已完成
                MyOrderListActivity.newIntent(mContext, 4);
                break;
            case R.id.tvKefu://客服
                kefuPhone();
                break;
            case R.id.tvQuestion://常见问题
                startActivity(CommonQuestionActivity.class);
                break;
            case R.id.tvSetting://设置
                startActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Set in initView. It is also used from the cart request callback.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Laid-out height of ivBackTop. onHeaderMoving stretches the image from this base.
     */
    private int ivHeight;
    private ImageView ivBackTop;

    /**
     * Fetches the cart count and writes the returned data string into tvCartNumb. It runs on
     * CartEvent and also on every refresh through onRefresh. Its onFinish is what ends the refresh
     * animation, whether or not a refresh is running.
     */
    @Subscribe
    public void cartNumb(CartEvent event) {
        ApiUtil.cartNumb(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                ((TextView) getView(R.id.tvCartNumb)).setText(data);
            }

            @Override
            public void onFinish() {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Requests the customer service contact and shows it in a dialog built from dialog_kefu.
     */
    private void kefuPhone() {
        ApiUtil.kefuPhone(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                // The full JSON is parsed, not the data string, because the mobile number is read
                // through bean.getData().
                KefuBean bean = GsonUtils.fromJson(json,KefuBean.class);
                DialogUtils.showDialog(getChildFragmentManager(), R.layout.dialog_kefu, 40, true, (holder, dialog) -> {
                    holder.setText(R.id.tvTel,bean.getData().getMobile());
                    // Tapping dial first dismisses the dialog, then passes TelUtils the same
                    // number shown in tvTel.
                    holder.getView(R.id.btnTel).setOnClickListener(v -> {
                        dialog.dismiss();
                        TelUtils.callPhone(bean.getData().getMobile());
                    });
                    holder.getView(R.id.ivClose).setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                });
            }

            // Nothing needs finishing here, because this request does not drive the refresh
            // layout.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Grows ivBackTop by the header's current pull offset. For example, a base of 300 px pulled
     * down 120 px becomes 420 px, and it shrinks back as the offset returns to 0.
     */
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBackTop.getLayoutParams();
        layoutParams.height = ivHeight + offset;
        ivBackTop.setLayoutParams(layoutParams);
    }

    /**
     * This and the other empty callbacks are required by OnMultiPurposeListener and do nothing
     * here.
     */
    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * Starts both reloads. Only the cart request's onFinish stops the spinner; nothing in this
     * class waits for getUserInfo.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Userinfo.getInstance().getUserInfo();
        cartNumb(null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * Unregisters only if initView registered the fragment, so a fragment destroyed before
     * initView skips the unregister call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_3;
    }
}
