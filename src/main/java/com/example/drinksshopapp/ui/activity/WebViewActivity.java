/*
 * Shows one piece of server content, or a web address, in a WebView; the kind of content is chosen
 * by the intentType extra. Callers go through newIntent, which packs intentType, id and title into
 * the intent. init copies these into fields, and initView uses them to set the toolbar title and
 * dispatch to one loader. Each loader requests its content through ApiUtil, parses the response
 * into a bean with GsonUtils and renders the bean's HTML content. The banner, news and notice
 * loaders also fill the title block above the page, while most other types hide that block.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;


import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.AboutUsBean;
import com.example.drinksshopapp.bean.BannerDetailBean;
import com.example.drinksshopapp.bean.NewsDetailBean;
import com.example.drinksshopapp.bean.NoticeDetailBean;
import com.example.drinksshopapp.bean.ProtocolBean;
import com.example.drinksshopapp.bean.QuestionDetialBean;
import com.example.drinksshopapp.bean.SuccessDataBean;
import com.example.drinksshopapp.event.NewsEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.DateTimeUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.WebViewUtils;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 大部分的数据使用字符串的json格式的Webview展示
 * <p>
 * 1.关于我们
 * 2.合伙人相关
 * 3.会员相关
 * 4.问题说明
 * 5.协议相关
 */
public class WebViewActivity extends BasicActivity {
    /**
     * Values for the intentType extra. Each one must match a case in initView's switch; any other
     * value falls to the default branch and leaves the WebView empty.
     */
    public static final String TYPE_ABOUT_US = "type_about_us";             //关于我们
    public static final String TYPE_HEHUOREN = "type_hehuoren";             //合伙人相关
    public static final String TYPE_VIP = "type_vip";                       //会员相关
    public static final String TYPE_QUESTION = "type_question";             //问题说明
    public static final String TYPE_MY_PRIVACY = "type_my_privacy";         //隐私政策
    public static final String TYPE_INFO_PROTOCOL = "type_info_protocol";   //协议说明
    public static final String TYPE_URL = "type_url";                       //直接加载URL
    public static final String TYPE_BANNER = "type_banner";                 //轮播图
    public static final String TYPE_NEWS = "type_news";                     //新闻
    public static final String TYPE_NOTICE = "type_notice";                 //公告通知

    private String intentType;
    /**
     * Item id for the detail loaders, or the address itself for TYPE_URL. The types that load a
     * single fixed page never read it.
     */
    private String id;
    private String title;

    private WebView webView;

    /**
     * Starts the activity. The extra keys written here must match the keys read in init.
     */
    public static void newIntent(Context mContext, String intentType, String id, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("intentType", intentType);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        // initView passes title to the toolbar and switches on intentType, so it depends on these
        // fields already being set.
        id = getIntent().getStringExtra("id");
        intentType = getIntent().getStringExtra("intentType");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), title);
        webView = getView(R.id.webView);
        WebViewUtils.initWebView(webView);
        // Types with their own loader mostly hide the title block. The exceptions are
        // TYPE_QUESTION, which hides it only once its response arrives, and the banner, news and
        // notice types, which fill it.
        switch (intentType) {
            case TYPE_ABOUT_US:
                getView(R.id.layoutContentTitle).setVisibility(View.GONE);
                aboutUs();
                break;
            case TYPE_HEHUOREN:
                myPartner();
                getView(R.id.layoutContentTitle).setVisibility(View.GONE);
                break;
            case TYPE_VIP:
                myVip();
                getView(R.id.layoutContentTitle).setVisibility(View.GONE);
                break;
            case TYPE_QUESTION:
                questionDetail();
                break;
            case TYPE_MY_PRIVACY:
                myPrivacy();
                getView(R.id.layoutContentTitle).setVisibility(View.GONE);
                break;
            case TYPE_INFO_PROTOCOL:
                agreement();
                getView(R.id.layoutContentTitle).setVisibility(View.GONE);
                break;
            case TYPE_URL:
                if (id.contains("https://") || id.contains("http://")) {
                    webView.loadUrl(id);
                } else {
                    webView.loadUrl(String.format("https://%s", id));
                }
                getView(R.id.layoutContentTitle).setVisibility(View.GONE);
                break;
            case TYPE_BANNER:
                getBannerDetail();
                break;
            case TYPE_NEWS:
                getCateNewsDetail();
                break;
            case TYPE_NOTICE:
                getNoticeSee();
                break;
            default:
                break;
        }
    }

    /**
     * 轮播图
     */
    private void getBannerDetail() {
        // Banner detail shows the view count and hides the time field; the bean's count goes
        // straight into setText.
        ApiUtil.getBannerDetail(id, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                final BannerDetailBean bannerDetailBean = GsonUtils.fromJson(json, BannerDetailBean.class);
                setText(R.id.tvContentTitle,bannerDetailBean.getData().getTitle());
                getView(R.id.tvSee).setVisibility(View.VISIBLE);
                getView(R.id.tvTime).setVisibility(View.GONE);
                setText(R.id.tvSee,bannerDetailBean.getData().getNum());
                WebViewUtils.setWebViewXML(getView(R.id.webView),bannerDetailBean.getData().getContent());
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * 公告通知
     */
    private void getNoticeSee() {
        // Notice detail hides the view count and shows the add time exactly as the server sent it,
        // with no DateTimeUtil formatting.
        ApiUtil.getNoticeSee(id, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                final NoticeDetailBean noticeDetailBean = GsonUtils.fromJson(json, NoticeDetailBean.class);
                setText(R.id.tvContentTitle,noticeDetailBean.getData().getTitle());
                getView(R.id.tvSee).setVisibility(View.GONE);
                setText(R.id.tvTime,noticeDetailBean.getData().getAddtime());
                WebViewUtils.setWebViewXML(getView(R.id.webView),noticeDetailBean.getData().getContent());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 公告新闻
     */
    private void getCateNewsDetail() {
        // News detail fills both fields: the count is converted with String.valueOf, and the add
        // time is formatted by DateTimeUtil.
        ApiUtil.getCateNewsDetail(id, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                final NewsDetailBean newsDetailBean = GsonUtils.fromJson(json, NewsDetailBean.class);
                setText(R.id.tvContentTitle,newsDetailBean.getData().getTitle());
                setText(R.id.tvSee,String.valueOf(newsDetailBean.getData().getNum()));
                setText(R.id.tvTime,DateTimeUtil.formatDateTime(newsDetailBean.getData().getAddtime()));
                WebViewUtils.setWebViewXML(getView(R.id.webView),newsDetailBean.getData().getContent());
                // A NewsEvent is posted after each successful load, once the content has been
                // handed to the WebView.
                EventBus.getDefault().post(new NewsEvent());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 问题详情
     */
    private void questionDetail() {
        // Question content keeps only the toolbar title. The title block is hidden here, when the
        // response is parsed, rather than in initView.
        ApiUtil.questionDetail(id, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                final QuestionDetialBean questionDetialBean = GsonUtils.fromJson(json, QuestionDetialBean.class);
                getView(R.id.layoutContentTitle).setVisibility(View.GONE);
                WebViewUtils.setWebViewXML(getView(R.id.webView),questionDetialBean.getData().getContent());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 隐私政策
     */
    private void myPrivacy() {
        // The single-page loaders show the loading indicator in onStart and hide it in onFinish;
        // the banner, notice, news and question loaders show none.
        ApiUtil.myPrivacy(new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                final ProtocolBean protocolBean = GsonUtils.fromJson(json, ProtocolBean.class);
                WebViewUtils.setWebViewXML(webView, protocolBean.getData().getContent());
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 协议
     */
    private void agreement() {
        // Follows the same flow as myPrivacy, parsing the agreement text into the same
        // ProtocolBean type.
        ApiUtil.agreement(new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                final ProtocolBean protocolBean = GsonUtils.fromJson(json, ProtocolBean.class);
                WebViewUtils.setWebViewXML(webView, protocolBean.getData().getContent());
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * PARTNER
     */
    private void myPartner() {
        // The partner and VIP pages both parse their response as SuccessDataBean.
        ApiUtil.myPartner(new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                final SuccessDataBean successDataBean = GsonUtils.fromJson(json, SuccessDataBean.class);
                WebViewUtils.setWebViewXML(webView, successDataBean.getData().getContent());
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 会员码
     */
    private void myVip() {
        // Makes the same request as VipActivity.myVip, but here with a loading indicator.
        ApiUtil.myVip(new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                final SuccessDataBean successDataBean = GsonUtils.fromJson(json, SuccessDataBean.class);
                WebViewUtils.setWebViewXML(webView, successDataBean.getData().getContent());
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 关于我们
     */
    private void aboutUs() {
        // About-us content is parsed with AboutUsBean and rendered the same way as the other
        // single pages.
        ApiUtil.aboutUs(new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                final AboutUsBean aboutUsBean = GsonUtils.fromJson(json, AboutUsBean.class);
                WebViewUtils.setWebViewXML(webView, aboutUsBean.getData().getContent());
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
