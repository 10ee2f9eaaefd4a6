/*
 * Holds the server endpoint URLs as string constants, each built by appending a relative path to
 * one base URL. The base comes from the shop.baseurl system property and falls back to a fixed
 * default, so the endpoints can point at another server without editing this class. Every constant
 * is computed once, when the class initializes, so setting the property later changes nothing.
 */
package com.example.drinksshopapp.api;

public class Urls {
    public static final String BASEURL = System.getProperty("shop.baseurl", "http://food.shop.example/");

    /**
     * Paths are grouped by server module: api/login, api/my, api/index, api/address, api/goods,
     * api/car, api/order and the payment modules.
     */
    public static final String API_VERSIONS = BASEURL + "api/login/versions";    //版本更新
    public static final String API_MSG_CODE = BASEURL + "api/login/tel_code";    //发送短信验证码
    public static final String API_REGISTER = BASEURL + "api/login/register";    //注册
    public static final String API_RESETPWD = BASEURL + "api/login/reset";    //忘记密码
    public static final String API_AGREEMENT = BASEURL + "api/login/agreement";    //用户协议
    public static final String API_MY_PRIVACY = BASEURL + "api/login/privacy";    //隐私政策
    public static final String API_LOGIN = BASEURL + "api/login/login";    //登录
    public static final String API_UPLOAD = BASEURL + "api/api/upload";    //图片上传
    public static final String API_USER = BASEURL + "api/my/user";    //个人信息
    public static final String API_ADDCARD = BASEURL + "api/my/code";    //添加银行卡
    public static final String API_EDIT_USERINFO = BASEURL + "api/my/resinfo";    //个人信息修改
    public static final String API_APPLY_FOR = BASEURL + "api/my/apply";    //申请
    public static final String API_BONUS = BASEURL + "api/my/bonus";    //我的奖金
    public static final String API_TIXIAN = BASEURL + "api/my/deposit";    //提现
    public static final String API_TIXIANDETAIL = BASEURL + "api/my/tx";    //提现明细
    public static final String API_NEWS = BASEURL + "api/index/news";    //通知公告
    public static final String API_PARTNER = BASEURL + "api/index/partner";    //合伙人说明
    public static final String API_KEFUPHONE = BASEURL + "api/my/phone";    //客服电话
    public static final String API_GETBANNER = BASEURL + "api/index/show";    //获取banner图
    public static final String API_GETBANNER_DETAIL = BASEURL + "api/index/shows";    //获取banner图详情
    public static final String API_DELETE_ADDRESS = BASEURL + "api/address/del";    //删除地址
    public static final String API_EDIT_ADDRESS = BASEURL + "api/address/uaddress";    //编辑地址
    public static final String API_ADD_ADDRESS = BASEURL + "api/address/address";    //添加地址
    public static final String API_ADDRESS_LIST = BASEURL + "api/address/listt";    //地址列表
    public static final String API_EDIT_ADDRESS_DETAIL = BASEURL + "api/address/getaddress";    //地址详情
    public static final String API_MY_PARTNER = BASEURL + "api/my/partner";    //与我相关
    public static final String API_GETBINDTEL = BASEURL + "api/my/mobile";    //绑定手机号
    public static final String API_NEWSTAG = BASEURL + "api/index/cate";    //新闻分类
    public static final String API_CATENEWS = BASEURL + "api/index/catenews";    //新闻分类列表
    /**
     * The notice list and a single notice differ only by a trailing s (notices vs notice), as
     * banners do with show vs shows.
     */
    public static final String API_GETNOTICELIST = BASEURL + "api/index/notices";    //政务公告
    public static final String API_GETNOTICE = BASEURL + "api/index/notice";    //政务公告
    public static final String API_CATENEWS_DETAIL = BASEURL + "api/index/newdetail";    //新闻详情
    public static final String API_RESETTEL = BASEURL + "api/my/res";    //修改手机号
    public static final String API_CARD_DETAIL = BASEURL + "api/my/yin";    //银行卡列表
    public static final String API_ABOUT_US = BASEURL + "api/my/us";    //关于我们
    public static final String API_MY_VIP = BASEURL + "api/my/level";    //升级VIP
    public static final String API_GOODSHISTORY = BASEURL + "api/goods/history";    //商品搜索历史记录
    public static final String API_NOTICE_SEE = BASEURL + "api/index/see";    //政务公告点击次数
    public static final String API_ORDDER_GETINFO = BASEURL + "api/order/getinfo";    //确认订单1
    public static final String API_SUBMIT_ORDER = BASEURL + "api/order/submit";    //确认订单2
    /**
     * WeChat and Alipay each have two routes on different modules: payml and alipayml for top-ups,
     * pay and alipay for paying an order. Choose by purpose as well as by provider.
     */
    public static final String API_WX_PAY = BASEURL + "api/payml/pay";    //微信充值预下单
    public static final String API_WX_PAY_ORDER = BASEURL + "api/pay/pay";    //	微信下单
    public static final String API_ALI_PAY_ORDER = BASEURL + "api/alipay/alipay";    //	支付宝下单
    public static final String API_ALI_PAY = BASEURL + "api/alipayml/alipay";    //支付宝充值
    public static final String API_ORDERINDEX = BASEURL + "api/order/index";    //确认订单index
    public static final String API_CARINDEX = BASEURL + "api/order/shop";    //商家信息
    public static final String API_DELSHISTORY = BASEURL + "api/goods/delHistory";    //删除搜索历史记录

    /**
     * This is not API_SUBMIT_ORDER above: it posts to api/my/submit rather than api/order/submit,
     * so the two are not interchangeable.
     */
    public static final String API_SUBMITORDER = BASEURL + "api/my/submit";

    //************************商品模块************************

    public static final String API_GOODSCATE = BASEURL + "api/goods/cate";
    /**
     * Most goods and cart paths sit under api/goods and api/car, but tj, odetail, olist, ticket,
     * del and delorder live under api/my.
     */
    public static final String API_GOODSLIST = BASEURL + "api/goods/goods";
    public static final String API_GOODSDETAIL = BASEURL + "api/goods/detail";
    public static final String API_GOODSSOU = BASEURL + "api/goods/sou";
    public static final String API_GOODSSKUV = BASEURL + "api/goods/skuv";
    public static final String API_GOODSTJ = BASEURL + "api/my/tj";
    public static final String API_GOODSCARTADD = BASEURL + "api/car/index";
    public static final String API_GOODSCARTEDITNUMB = BASEURL + "api/car/editcar";
    public static final String API_GOODSCART_LIST = BASEURL + "api/car/llist";
    public static final String API_GOODSCARTDELETE = BASEURL + "api/car/delete";
    public static final String API_ORDERDETAIL = BASEURL + "api/my/odetail";
    public static final String API_MYORDERLIST = BASEURL + "api/my/olist";
    public static final String API_TICKET = BASEURL + "api/my/ticket";
    /**
     * API_CANCELORDER and API_DELETEORDER are separate routes, api/my/del and api/my/delorder, so
     * keep them apart when wiring order actions.
     */
    public static final String API_CANCELORDER = BASEURL + "api/my/del";
    public static final String API_DELETEORDER = BASEURL + "api/my/delorder";
    public static final String API_GET_DEF_ADDRESS = BASEURL + "api/address/getonlion";    //获取默认地址
    public static final String API_DEF_ADDRESS = BASEURL + "api/address/onlion";    //设置默认地址
    public static final String API_CARTNUMB = BASEURL + "api/car/num";    //购物车数量
    public static final String API_QUESTION = BASEURL + "api/my/getqlist";    //问题列表
    public static final String API_QUESTIONDETAIL = BASEURL + "api/my/qdetail";    //问题详情


}
