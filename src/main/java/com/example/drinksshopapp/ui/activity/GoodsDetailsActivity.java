/*
 * Shows one product's detail page and lets the user buy it at once or add it to the cart through a
 * bottom sheet. The product id from the launching intent drives a detail request that fills the
 * header, prices and HTML description. The sheet's SKU list is fetched when the sheet first opens
 * and is cached in goodsSkuBean. The buy and cart buttons set buyType before opening the sheet;
 * confirming closes it and fetches the default address, whose callback branches on buyType to
 * create an order or add to the cart. When no address id is known, the address list is opened and
 * onActivityResult resumes the same branch with the picked address.
 */
package com.example.drinksshopapp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.AddressBean;
import com.example.drinksshopapp.bean.AddressDefBean;
import com.example.drinksshopapp.bean.GoodsDetailBean;
import com.example.drinksshopapp.bean.GoodsSkuBean;
import com.example.drinksshopapp.callback.AnimationListener;
import com.example.drinksshopapp.event.CartEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.AdapterInit;
import com.example.drinksshopapp.utils.DensityUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.WebViewUtils;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.example.drinksshopapp.utils.status.StatusUtils;
import com.example.drinksshopapp.widget.AddView;
import com.example.drinksshopapp.widget.TouchLinearLayout;
import com.example.drinksshopapp.widget.TouchView;
import com.example.drinksshopapp.widget.UniversalItemDecoration;
import com.library.flowlayout.FlowLayoutManager;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 商品详情
 */
public class GoodsDetailsActivity extends BasicActivity {

    private View viewTopBack;
    private TextView tvTitle;
    private NestedScrollView nestScrollView;
    /**
     * Height of the header image in pixels, measured after layout; the scroll listener divides by
     * it to fade the top bar in.
     */
    private int picHeight;
    private BaseQuickAdapter<GoodsSkuBean.DataDTO.SkuvDTO, BaseViewHolder> adapterCart;
    private TouchView viewBack;
    private ConstraintLayout layoutDialog;
    private TouchLinearLayout linout11;
    private Animation animationOpen;

    private Animation animationClose;
    /**
     * True from animOpen until animClose; onBackPressed reads it to close the sheet instead of
     * leaving the screen.
     */
    private boolean isAnimationOpen;
    /**
     * Adapter index of the highlighted SKU; it starts at 0 to match the first SKU that
     * getGoodsSKUV shows after loading.
     */
    private int selectPosion;
    private AddView addView;
    private WebView webview;
    /**
     * Quantity sent with the order or cart request; it follows addView and goes back to 1 whenever
     * another SKU is picked.
     */
    private int goodsNumb = 1;
    private String goodsId;
    /**
     * Cached SKU response; once it is set, getGoodsSKUV makes no further request.
     */
    private GoodsSkuBean goodsSkuBean;
    /**
     * Id and value text of the chosen SKU, both set by refreshSkuView; the cart request sends
     * both, the order request only the text.
     */
    private String goodsSkuId;
    private String goodsSku;
    /**
     * Set from the default address or from the address picked on the list screen; while it is
     * null, indextOrder opens the address list instead of ordering.
     */
    private String addressId;
    /**
     * 0 直接购买
     * 1 添加购物车
     */
    private int buyType;

    /**
     * Starts this screen with the product id under the "id" key, which init reads back.
     */
    public static void newIntent(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected boolean isUseThemestatusBarColor() {
        return false;
    }

    @Override
    protected void init() {
        goodsId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // getGoodsDetail runs last because its callback writes into the views and the webview that
        // the earlier steps set up.
        initTopView();
        initAdapter();
        initWebView();
        initClickListener();
        getGoodsDetail();
    }

    private void initTopView() {
        View viewTop = getView(R.id.viewTop);
        // The top spacer is sized to the status bar height so the top bar sits below the system
        // status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewTop.getLayoutParams();
        params.height = StatusUtils.getStatusBarHeight(mContext);
        viewTop.setLayoutParams(params);
        viewTopBack = getView(R.id.viewTopBack);
        viewBack = getView(R.id.viewBack);
        tvTitle = getView(R.id.tvTitle);
        nestScrollView = getView(R.id.nestScrollView);
        layoutDialog = getView(R.id.layoutDialog);
        linout11 = getView(R.id.linout11);
        addView = getView(R.id.addView);
        getView(R.id.relReturn).setOnClickListener(view -> {
            finish();
        });
        // The image has no height until it is laid out, so the height is read in a posted
        // runnable; until then picHeight stays 0.
        getView(R.id.ivPic).post(() -> {
            picHeight = getView(R.id.ivPic).getHeight();
        });
        nestScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Alpha is scrollY divided by picHeight, capped at 1: with a 600 px image, scrolling
            // 300 px gives 0.5 and 900 px gives 1. The top bar background and the title therefore
            // fade in as the image scrolls away.
            viewTopBack.setAlpha(scrollY / (float) picHeight > 1 ? 1 : scrollY / (float) picHeight);
            tvTitle.setAlpha(scrollY / (float) picHeight > 1 ? 1 : scrollY / (float) picHeight);
        });
    }

    private void initAdapter() {
        RecyclerView recyclerView = getView(R.id.recyclerViewCart);
        adapterCart =
                AdapterInit.initRecyclerView(recyclerView, R.layout.item_goods_cart_sku, new FlowLayoutManager(), (helper, item) -> {
                    TextView tvItem = helper.getView(R.id.tvItem);
                    // An item gets the red outlined background only when its position equals
                    // selectPosion; every other item gets the plain grey one.
                    tvItem.setBackgroundResource(selectPosion == helper.getAdapterPosition() ? R.drawable.shape_stroke_solid_ff4545_fff4f4 : R.drawable.shape_solid_colorf5f5f5_radius5);
                    tvItem.setText(item.getSkuv());
                }, (adapter, view, position) -> {
                    selectPosion = position;
                    // Stock differs per SKU, so the quantity is reset to 1 before refreshSkuView
                    // applies the new maximum.
                    addView.setNumb(goodsNumb = 1);
                    // A full refresh redraws both the previously highlighted item and the new one.
                    adapterCart.notifyDataSetChanged();
                    refreshSkuView(adapterCart.getData().get(position));
                }, new UniversalItemDecoration() {
                    @Override
                    public Decoration getItemOffsets(int position) {
                        // Each tag gets 10 dp of right spacing and 12 dp of top spacing, which
                        // separates the tags in the flow layout.
                        ColorDecoration decoration = new ColorDecoration(R.color.colorWhite);
                        decoration.right = DensityUtil.dip2px(10);
                        decoration.top = DensityUtil.dip2px(12);
                        return decoration;
                    }
                });
    }

    private void initWebView() {
        webview = getView(R.id.webView);
        WebViewUtils.initWebView(webview);
        webview.setOnTouchListener((v, event) -> {
            WebView view = (WebView) v;
            //告诉父类不要拦截自己的事件
            view.requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event unconsumed, so the webview still scrolls and
            // handles taps itself.
            return false;
        });
    }

    private void initClickListener() {
        // The price tag label is shown only for non-general users; getGoodsDetail fills it with
        // the member or partner label.
        getView(R.id.tvTag).setVisibility(Userinfo.getInstance().isGeneral() ? View.GONE : View.VISIBLE);
        // Each entry button records the intended action in buyType before the sheet opens, because
        // the confirm flow reads it only after the address request returns.
        getView(R.id.btnBuy).setOnClickListener(view -> {
            buyType = 0;
            animOpen();
            getGoodsSKUV();
        });
        getView(R.id.btnCart).setOnClickListener(view -> {
            buyType = 1;
            animOpen();
            getGoodsSKUV();
        });
        // Confirm closes the sheet and starts the address lookup that ends in either an order or a
        // cart entry.
        getView(R.id.btnConfirm).setOnClickListener(view -> {
            animClose();
            getDefAddress();
        });
        getView(R.id.viewBack).setOnClickListener(view -> animClose());
        getView(R.id.ivClose).setOnClickListener(view -> animClose());
        // The quantity can't go below 1; the upper bound is set per SKU from its stock in
        // refreshSkuView.
        addView.setMin(1);
        addView.setListener(new AddView.AddViewListener() {
            @Override
            public void add(int numb) {
                goodsNumb = numb;
            }

            @Override
            public void sub(int numb) {
                goodsNumb = numb;
            }

            @Override
            public void remove() {
                goodsNumb = 1;
            }
        });
    }

    /**
     * SKU刷新
     */
    private void refreshSkuView(GoodsSkuBean.DataDTO.SkuvDTO skuvDTO) {
        // Copies the chosen SKU's value and id into the fields that the order and cart requests
        // send, then shows its image, sales and stock; the stock also caps addView.
        goodsSku = skuvDTO.getSkuv();
        goodsSkuId = String.valueOf(skuvDTO.getSku());
        GlideUtils.setBackgroud(getView(R.id.ivCartPic), skuvDTO.getGimg());
        setText(R.id.tvCartXL, String.format("销量：%s", skuvDTO.getSales()));
        setText(R.id.tvCartKC, String.format("库存：%s", skuvDTO.getNum()));
        addView.setMax(skuvDTO.getNum());
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        ApiUtil.getGoodsDetail(goodsId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // The header and the sheet show the same image, name, price and sales, so each
                // value is written to both views.
                GoodsDetailBean bean = GsonUtils.fromJson(json, GoodsDetailBean.class);
                GlideUtils.setBackgroud(getView(R.id.ivPic), bean.getData().getImg());
                GlideUtils.setBackgroud(getView(R.id.ivCartPic), bean.getData().getImg());
                setText(R.id.tvTitle, bean.getData().getName());
                setText(R.id.tvCartTitle, bean.getData().getName());
                // VIP is checked before partner, so a user who is both sees the member-price label
                // and the level price. Everyone else gets an empty tag and the base price.
                setText(R.id.tvTag, Userinfo.getInstance().isVip() ? "会员价" : Userinfo.getInstance().isHeHuo() ? "合伙人价" : "");
                setText(R.id.tvPrice, String.format("￥%s", Userinfo.getInstance().isVip() ? bean.getData().getLevel() : Userinfo.getInstance().isHeHuo() ? bean.getData().getPartner() : bean.getData().getPrice()));
                setText(R.id.tvCartPrice, String.format("￥%s", Userinfo.getInstance().isVip() ? bean.getData().getLevel() : Userinfo.getInstance().isHeHuo() ? bean.getData().getPartner() : bean.getData().getPrice()));
                setText(R.id.tvXL, String.format("销量：%s", bean.getData().getSales()));
                setText(R.id.tvCartXL, String.format("销量：%s", bean.getData().getSales()));
                // The product description arrives as markup and is rendered in the webview.
                WebViewUtils.setWebViewXML(webview, bean.getData().getContent());
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void getGoodsSKUV() {
        // The SKU list is requested once per screen, so later openings of the sheet keep the
        // cached list and the current selection.
        if (goodsSkuBean != null) return;
        ApiUtil.getGoodsSKUV(goodsId, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                goodsSkuBean = GsonUtils.fromJson(json, GoodsSkuBean.class);
                adapterCart.setNewData(goodsSkuBean.getData().getSkuv());
                // The first SKU is shown by default. An empty list leaves the product-level image
                // and sales in the sheet, and leaves goodsSku and goodsSkuId null.
                if (goodsSkuBean.getData().getSkuv().size() > 0) {
                    refreshSkuView(goodsSkuBean.getData().getSkuv().get(0));
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void indextOrder() {
        // Without an address id no order is placed; the address list opens with request code 101,
        // and onActivityResult calls this method again after the user picks an address.
        if (addressId == null) {
            startActivityForResult(new Intent(mContext, AddressListActivity.class), 101);
            return;
        }
        ApiUtil.indextOrder(goodsId, addressId, goodsSku, goodsNumb, "", new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // This screen closes before the order screen opens, so pressing back there does
                // not return here.
                finish();
                Intent intent = new Intent(mContext, SubmitOrderActivity.class);
                intent.putExtra("orderId", data);
                intent.putExtra("addressId", addressId);
                // Contact details come from the address picked on the list screen when there is
                // one, and from the default address otherwise; the location joins province and map
                // address with no separator.
                intent.putExtra("addressTel", address ==
                        null ? addressDef.getData().getPhone() : address.getPhone());
                intent.putExtra("addressName", address ==
                        null ? addressDef.getData().getName() : address.getName());
                intent.putExtra("addressLocation", address ==
                        null ? addressDef.getData().getProv() + addressDef.getData().getMapAddress() : address.getProv() + address.getMapAddress());
                startActivity(intent);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void goodsCartADD() {
        ApiUtil.goodsCartADD(goodsId, addressId, goodsNumb, goodsSkuId, goodsSku, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // A CartEvent is posted on EventBus so cart subscribers can refresh, then the cart
                // screen replaces this one.
                EventBus.getDefault().post(new CartEvent());
                ToastUtils.show("已添加到购物车!!");
                startActivity(GoodsCartActivity.class);
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Holds the default-address response; indextOrder falls back to it when no address was picked
     * from the list.
     */
    private AddressDefBean addressDef;
    private AddressBean.DataDTO address;

    private void getDefAddress() {
        ApiUtil.getDefAddress(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                addressDef = GsonUtils.fromJson(json, AddressDefBean.class);
                // The default address id is stored before branching so that indextOrder can skip
                // the address list.
                addressId = addressDef.getData().getId();
                if (buyType == 0) {
                    indextOrder();
                } else {
                    goodsCartADD();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Swaps the bottom buttons for the confirm button, slides the sheet in and fades the backdrop
     * from transparent to opaque.
     */
    private void animOpen() {
        isAnimationOpen = true;
        getView(R.id.btnConfirm).setVisibility(View.VISIBLE);
        getView(R.id.btnBuy).setVisibility(View.GONE);
        getView(R.id.btnCart).setVisibility(View.GONE);
        viewBack.setDispathTouch(false);
        layoutDialog.setVisibility(View.VISIBLE);
        linout11.setVisibility(View.VISIBLE);
        linout11.setDispathTouch(false);
        // The slide animation is loaded once and reused every time the sheet opens.
        if (animationOpen == null) {
            animationOpen = AnimationUtils.loadAnimation(this, R.anim.anim_dis_unfold);
            animationOpen.setDuration(300);
            animationOpen.setFillAfter(true);
        }
        linout11.startAnimation(animationOpen);
        viewBack.setAlpha(1);
        // Any running fade on the backdrop is cancelled so the new fade does not compete with a
        // close fade that is still running.
        if (viewBack.getAnimation() != null) viewBack.getAnimation().cancel();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        viewBack.startAnimation(alphaAnimation);
    }

    private void animClose() {
        isAnimationOpen = false;
        getView(R.id.btnBuy).setVisibility(View.VISIBLE);
        getView(R.id.btnCart).setVisibility(View.VISIBLE);
        getView(R.id.btnConfirm).setVisibility(View.GONE);
        // The buttons are restored first; if the sheet is already hidden there is nothing to
        // animate, so the method stops here.
        if (layoutDialog.getVisibility() == View.GONE) return;
        viewBack.setDispathTouch(true);
        if (animationClose == null) {
            animationClose = AnimationUtils.loadAnimation(this, R.anim.anim_dis_close);
            animationClose.setDuration(300);
            animationClose.setFillAfter(true);
            // The listener is attached once, together with the animation; the sheet and its panel
            // are hidden only when the slide-out ends, so they stay visible while they animate.
            animationClose.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    linout11.setDispathTouch(true);
                    layoutDialog.setVisibility(View.GONE);
                    linout11.setVisibility(View.GONE);
                }
            });
        }
        linout11.startAnimation(animationClose);
        if (viewBack.getAnimation() != null) viewBack.getAnimation().cancel();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        viewBack.startAnimation(alphaAnimation);
    }

    @Override
    public void onBackPressed() {
        // While the sheet is open, back only closes it; a second back leaves the screen.
        if (isAnimationOpen) {
            animClose();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Request 101 comes from indextOrder. The picked address replaces addressId, and the
            // action stored in buyType is run again.
            if (requestCode == 101 && data != null) {
                address = (AddressBean.DataDTO) data.getSerializableExtra("address");
                addressId = address.getId();
                if (buyType == 0) {
                    indextOrder();
                } else {
                    goodsCartADD();
                }
            }
        }
    }
}
