/*
 * Wraps each shop server endpoint in a static method that fills a fresh OkGoUtils.RequestOption
 * and hands it to OkGoUtils. Callers get the reply only through the AbsPostJsonStringCb they pass
 * in. Each method builds its URL by appending an endpoint path to Host and copies its arguments
 * into a String-to-String map under the server's field names, turning ints into decimal strings
 * with String.valueOf. Most methods also attach the token the Userinfo singleton holds at call
 * time. upLoad posts a file through postFileCallback, while all the other methods go through
 * postStringCallback. The class keeps no state of its own apart from Host, so calls may come in
 * any order, but token-bearing calls send whatever token Userinfo holds at that moment.
 */
package com.example.drinksshopapp.api;

import android.text.TextUtils;

import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.network.OkGoUtils;

import java.io.File;
import java.util.HashMap;

/**
 * Host is computed once, when the class is initialised, so setting the shop.baseurl property after
 * first use changes nothing. If the property is unset, the built-in base URL is used; otherwise
 * the property value with "api/" appended. Paths are joined by plain concatenation, so the
 * property needs its trailing slash: "X/" gives "X/api/", and loginApp then posts to
 * "X/api/login/login", while "X" would give "Xapi/login/login".
 */
@dagger.Module
public class ApiUtil {

    //接口根地址
    private static final String Host = System.getProperty("shop.baseurl") == null ? "https://drinks-shop.example/api/" : System.getProperty("shop.baseurl") + "api/";


    /**
     * 公共
     * -----------------------------------------------------------------------------------
     */

    public static void  upLoad(File file,AbsPostJsonStringCb iPostJsonStringCb){
        // A new option object per call keeps fields from one request out of the next. The token is
        // read from Userinfo now, so a token set at login is used by the next upload.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        option.token = Userinfo.getInstance().getToken();
        //文件路径，key，url
        option.fileKey = "file";
        // fileKey is the form-part name under which the file is sent. The File object is passed
        // through as given; this method does not check that it exists or is readable.
        option.paramFile = file;
        option.url = Host+"api/upload";
        option.iPostJsonStringCb = iPostJsonStringCb;
        //异步返回
        OkGoUtils.postFileCallback(option);
    }

    /**
     * 用户登录
     * -----------------------------------------------------------------------------------
     */


    public static void loginApp(String tel,String pwd,AbsPostJsonStringCb iPostJsonStringCb) {
        // No token is attached, unlike the account calls further down. The phone number and
        // password are put under the keys "mobile" and "password" exactly as the caller supplies
        // them, with no trimming or checks here.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //参数
        option.params = new HashMap<>();
        option.params.put("mobile", tel);
        option.params.put("password", pwd);
        //url
        option.url = Host+"login/login";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 注册
     * @param tel
     * @param pwd
     * @param iPostJsonStringCb
     */
    public static void registerApp(String tel,String pwd,String code,AbsPostJsonStringCb iPostJsonStringCb) {
        // Posts the same "mobile" and "password" keys as loginApp plus "code", and like loginApp
        // it attaches no token. Only the path login/register tells the server this is a sign-up
        // rather than a login.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //参数
        option.params = new HashMap<>();
        option.params.put("mobile", tel);
        option.params.put("password", pwd);
        option.params.put("code", code);
        //url
        option.url = Host+"login/register";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 获取验证码
     * @param tel
     * @param iPostJsonStringCb
     */
    public static void getMsgCode(String tel,AbsPostJsonStringCb iPostJsonStringCb) {
        // Only the phone number is sent, under "mobile", to login/tel_code. Whatever the server
        // answers, whether success or an error message, arrives through the callback. The method
        // itself gives no result.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //参数
        option.params = new HashMap<>();
        option.params.put("mobile", tel);
        //url
        option.url = Host+"login/tel_code";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 重置密码
     * @param tel
     * @param pwd
     * @param code
     * @param iPostJsonStringCb
     */
    public static void resetPwd(String tel,String pwd,String code,AbsPostJsonStringCb iPostJsonStringCb) {
        // Posts the same three keys as registerApp, so the two requests differ only by path. No
        // token is attached, so the call works without a signed-in session as far as this client
        // is concerned.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //参数
        option.params = new HashMap<>();
        option.params.put("mobile", tel);
        option.params.put("password", pwd);
        option.params.put("code", code);
        //url
        option.url = Host+"login/reset";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 我的
     * -----------------------------------------------------------------------------------
     */

    /**
     * 获取手机号
     * @param iPostJsonStringCb
     */
    public static void getBindTel(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token, with params left unassigned, so the token is the one user-specific
        // input the server receives for my/mobile.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"my/mobile";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);

    }

    /**
     * 重新绑定手机号
     * @param tel
     * @param code
     * @param iPostJsonStringCb
     */
    public static void resetTel(String tel,String code,AbsPostJsonStringCb iPostJsonStringCb) {
        // The new number is posted under "phone", not the "mobile" key that the login calls use.
        // Keep each key as it stands when copying code between these methods.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        option.token = Userinfo.getInstance().getToken();

        //参数
        option.params = new HashMap<>();
        // tel and code go in as given. A null from the caller is stored as a null map value, since
        // HashMap accepts null; what is then sent is up to OkGoUtils.
        option.params.put("phone",tel);
        option.params.put("code",code);

        //url
        option.url = Host+"my/res";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);

    }

    /**
     * Although the path is under login/, this call attaches the token. With nobody signed in, it
     * carries whatever Userinfo.getToken returns at that point.
     */
    public static void getVersions(AbsPostJsonStringCb iPostJsonStringCb) {
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"login/versions";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);

    }

    /**
     * Posts the token and no fields to index/notice. The reply comes back only through the
     * callback.
     */
    public static void getNotice(AbsPostJsonStringCb iPostJsonStringCb) {
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"index/notice";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);

    }
    /**
     * Differs from getNotice only in its path, index/notices. Both send the token and no params,
     * so choose by path when wiring a screen.
     */
    public static void getNotices(AbsPostJsonStringCb iPostJsonStringCb) {
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"index/notices";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);

    }

    /******首页**********************************************************************************/


    /**
     * 首页轮播图
     * -----------------------------------------------------------------------------------
     */
    public static void getBanner(AbsPostJsonStringCb iPostJsonStringCb) {
        // The home-page calls getBanner, getBannerDetail, getPartner, getNews, getNewsTag and
        // getCateNews attach no token. Their requests therefore look the same whether or not a
        // user is signed in.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //url
        option.url = Host+"index/show";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }
    /**
     * 首页轮播图详情
     * -----------------------------------------------------------------------------------
     */
    public static void getBannerDetail(String id, AbsPostJsonStringCb iPostJsonStringCb) {
        // The banner id is posted under "id" to index/shows, while the list itself comes from
        // index/show; the two paths differ by one letter.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", id);
        //url
        option.url = Host+"index/shows";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }




    /**
     * 获取合作伙伴列表
     * -----------------------------------------------------------------------------------
     */
    public static void getPartner(AbsPostJsonStringCb iPostJsonStringCb) {
        // Requests index/partner with no token and no params. myPartner, further down, uses the
        // separate path my/partner and does attach the token.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //url
        option.url = Host+"index/partner";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 获取新闻列表
     * -----------------------------------------------------------------------------------
     */
    public static void getNews(AbsPostJsonStringCb iPostJsonStringCb) {
        // Fetches index/news with neither token nor params. Category filtering is done through
        // getCateNews instead.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //url
        option.url = Host+"index/news";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 获取新闻分类
     * -----------------------------------------------------------------------------------
     */
    public static void getNewsTag(AbsPostJsonStringCb iPostJsonStringCb) {
        // Loads the news categories from index/cate; an id chosen from that reply is what callers
        // can pass to getCateNews.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //url
        option.url = Host+"index/cate";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 获取新闻分类详情
     * -----------------------------------------------------------------------------------
     */
    public static void getCateNews(String tid, AbsPostJsonStringCb iPostJsonStringCb) {
        // The argument is named tid but is posted under "id". getCateNewsDetail also posts its id
        // under "id", but to index/newdetail, so only the path tells the two apart.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", tid);
        //url
        option.url = Host+"index/catenews";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /******商品**********************************************************************************/



    /**
     * 获取商品分类
     * -----------------------------------------------------------------------------------
     */
    public static void getGoodsCate(AbsPostJsonStringCb iPostJsonStringCb) {
        // This call and the goods calls after it attach the token, unlike the home-page calls
        // above.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"goods/cate";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 获取商品列表
     * -----------------------------------------------------------------------------------
     */
    public static void getGoodsList(String cateId, int cpager, AbsPostJsonStringCb iPostJsonStringCb) {
        // cateId goes under "id", and the page number goes as its decimal string, so cpager 2
        // becomes "2". No range check is made here: 0 or a negative page reaches the server
        // unchanged.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
          //参数
        option.params = new HashMap<>();
        option.params.put("id", cateId);
        option.params.put("page", String.valueOf(cpager));
        //url
        option.url = Host+"goods/goods";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }



    /**
     * 商品搜索
     * -----------------------------------------------------------------------------------
     */
    public static void goodsSou(String word, AbsPostJsonStringCb iPostJsonStringCb) {
        // The params map is created in every case, so the request always carries a map, even when
        // it holds no search word.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        // A null word and an empty word both skip the put and leave the map empty, so the server
        // then gets no "word" field at all rather than a blank one.
        if(word!=null&&!TextUtils.isEmpty(word)){
            option.params.put("word", word);
        }
        //url
        option.url = Host+"goods/sou";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 获取历史记录
     * -----------------------------------------------------------------------------------
     */
    public static void goodsHistory(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to goods/history. The reply is whatever history the server keeps
        // for that token.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();

        //url
        option.url = Host+"goods/history";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 删除历史记录
     * -----------------------------------------------------------------------------------
     */
    public static void delHistory(String id,AbsPostJsonStringCb iPostJsonStringCb) {
        // Posts one id under "id". The path goods/delHistory is mixed-case, unlike the other
        // paths, and is sent exactly as written.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", id);
        //url
        option.url = Host+"goods/delHistory";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 获取商品详情
     * -----------------------------------------------------------------------------------
     */
    public static void getGoodsDetail(String id,AbsPostJsonStringCb iPostJsonStringCb) {
        // The goods id goes under "id" to goods/detail. getGoodsSKUV sends the same key to
        // goods/skuv, so the two requests differ only by path.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", id);
        //url
        option.url = Host+"goods/detail";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 获取商品规格
     * -----------------------------------------------------------------------------------
     */
    public static void getGoodsSKUV(String id,AbsPostJsonStringCb iPostJsonStringCb) {
        // Fetches the spec data for one goods id. The skuv value that indextOrder and goodsCartADD
        // send is a separate argument supplied by their callers.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", id);
        //url
        option.url = Host+"goods/skuv";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /******订单**********************************************************************************/


    /**
     * 立即购买
     * -----------------------------------------------------------------------------------
     */
    public static void indextOrder(String id,String addr_id,String skuv,int num,String content,AbsPostJsonStringCb iPostJsonStringCb) {
        // Places an order directly with the token attached. Every argument is copied into the map
        // before postStringCallback runs, so the order of the puts does not matter.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();

        //参数
        option.params = new HashMap<>();
        // Argument names and form keys differ: id goes as "gid" and addr_id as "aid". Keep this
        // mapping if the parameters are reordered.
        option.params.put("gid", id);
        option.params.put("skuv", skuv);
        // num is sent as its decimal string, so 3 becomes "3". skuv and content pass through
        // unchanged; a null content is stored as a null map value, and what is then sent depends
        // on OkGoUtils.
        option.params.put("num", String.valueOf(num));
        option.params.put("content", content);
        option.params.put("aid", addr_id);
        //url
        option.url = Host+"order/index";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 购物车
     * -----------------------------------------------------------------------------------
     */
    public static void indextCar(String car_ids,String addr_id,AbsPostJsonStringCb iPostJsonStringCb) {
        // All the chosen cart entries travel in one string under "id". This method passes the
        // caller's string through untouched, so its format is set entirely by the caller.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        // The address id uses "aid", as in indextOrder. Both order-placing calls take the shipping
        // address the same way.
        option.params.put("id", car_ids);
        option.params.put("aid", addr_id);
        //url
        option.url = Host+"order/shop";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 获取商品确认页面信息
     * -----------------------------------------------------------------------------------
     */

    public static void getConfirmOrder(String id, AbsPostJsonStringCb iPostJsonStringCb) {
        // Posts the id under "id" to order/getinfo. submitOrder posts its order id under "oid"
        // instead, so keep the two keys apart when moving code between them.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", id);
        //url
        option.url = Host+"order/getinfo";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 提交订单
     * -----------------------------------------------------------------------------------
     */

    public static void submitOrder(String id,String content, AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends the order id together with the user's content. The token is attached, so the order
        // is tied to the current session on the server side.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        // The id argument becomes "oid", the same key that wxPay and the one-argument aliPay use.
        option.params.put("oid", id);
        option.params.put("content", content);
        //url
        option.url = Host+"order/submit";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 加入购物车
     * -----------------------------------------------------------------------------------
     */

    public static void goodsCartADD(String gid,String addressId,int num,String sku,String skuv, AbsPostJsonStringCb iPostJsonStringCb) {
        // Adds goods to the cart with the token attached. All fields are copied in before the
        // request is handed to OkGoUtils.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("gid", gid);
        // addressId is posted as "aid", while gid carries the item. sku and skuv go under
        // their own names; indextOrder sends only skuv.
        option.params.put("aid", addressId);
        // num is converted with String.valueOf, so 2 is sent as "2". No lower bound is checked
        // here.
        option.params.put("num", String.valueOf(num));
        option.params.put("sku", sku);
        option.params.put("skuv", skuv);
        //url
        option.url = Host+"car/index";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**购物车列表********************************************************************************/

    /**
     * 购物车列表
     * -----------------------------------------------------------------------------------
     */

    public static void goodsCartList(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sets an empty params map, while other calls with no fields, such as cartNumb, leave
        // params unassigned. The path car/llist is sent as written.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        //url
        option.url = Host+"car/llist";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 编辑购物车商品数量
     * -----------------------------------------------------------------------------------
     */

    public static void editGoodsCartNumb(String id,int num, AbsPostJsonStringCb iPostJsonStringCb) {
        // id names the cart entry and num the new quantity. num is sent as its decimal string, and
        // zero or negative values are passed on unchecked.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", id);
        // Only these two keys are sent, so the server changes the quantity of exactly the entry
        // whose id is given.
        option.params.put("num", String.valueOf(num));
        //url
        option.url = Host+"car/editcar";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 删除购物车商品
     * -----------------------------------------------------------------------------------
     */

    public static void deleteGoodsCartNumb(String id, AbsPostJsonStringCb iPostJsonStringCb) {
        // Despite the method name, no number is sent: only the entry id under "id" goes to
        // car/delete.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", id);

        //url
        option.url = Host+"car/delete";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }




    /******我的**********************************************************************************/



    /**
     * 获取用户信息
     * -----------------------------------------------------------------------------------
     */
    public static void getUserInfo(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends the token alone to my/user. The profile comes back only through the callback.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"my/user";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 编辑用户信息
     * -----------------------------------------------------------------------------------
     */
    public static void editUserInfo(String value,int type, AbsPostJsonStringCb iPostJsonStringCb) {
        // The URL is set before the params map, which is harmless because nothing is sent until
        // postStringCallback runs.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url

        option.url = Host+"my/resinfo";
        option.params = new HashMap<>();

        // type chooses the field: 1 sends value as "nickname", and any other number (0, 2 or -1
        // alike) sends it as "avatar". Exactly one key is posted per call.
        if(type==1){
            //昵称
            option.params.put("nickname",value);
        }else {
            //头像
            option.params.put("avatar",value);
        }
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 我的地址
     * -----------------------------------------------------------------------------------
     */

    /**
     * 获取默认地址
     * @param iPostJsonStringCb
     */
    public static void getDefAddress(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to address/getonlion; the reply holds what the server treats as the
        // default address.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"address/getonlion";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }




    /**
     * 地址列表
     * @param iPostJsonStringCb
     */
    public static void addressList(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to address/listt and passes no paging fields, so the whole list
        // comes back in one reply.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"address/listt";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 新增地址
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param detail_address
     * @param isDefult
     * @param iPostJsonStringCb
     */
    public static void addAddress(String name,String phone,String province,String city,String detail_address,int isDefult, AbsPostJsonStringCb iPostJsonStringCb) {
        // Creates an address with the token attached. Several argument names differ from the keys
        // the server receives.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //tok
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"address/address";
        //参数
        option.params = new HashMap<>();
        option.params.put("name",name);
        option.params.put("phone",phone);
        option.params.put("city",city);
        // province is posted as "prov" and detail_address as "map_address", the same keys that
        // editAddress uses.
        option.params.put("prov",province);
        option.params.put("map_address",detail_address);
        // isDefult is sent as its decimal string under "on", so 1 becomes "1". The method does not
        // restrict it to 0 or 1.
        option.params.put("on",String.valueOf(isDefult));
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 编辑地址
     * @param id
     * @param name
     * @param phone
     * @param province
     * @param detail_address
     * @param city
     * @param iPostJsonStringCb
     */
    public static void editAddress(String id,String name,String phone,String province,String detail_address,String city, AbsPostJsonStringCb iPostJsonStringCb) {
        // The parameter order differs from addAddress: here detail_address comes before city, so a
        // call copied from addAddress in the same order would swap those two. No "on" flag is
        // sent; defAddress is the call that posts to address/onlion.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"address/uaddress";
        //参数
        option.params = new HashMap<>();
        // The address id goes under "aid", the key that editAddressDetail, defAddress and
        // deleteAddress also use.
        option.params.put("aid",id);
        option.params.put("name",name);
        option.params.put("phone",phone);
        option.params.put("prov",province);
        option.params.put("map_address",detail_address);
        option.params.put("city",city);
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 获取地址详情
     * @param id
     * @param iPostJsonStringCb
     */
    public static void editAddressDetail(String id, AbsPostJsonStringCb iPostJsonStringCb) {
        // Despite the method name, this only fetches one address by "aid" from address/getaddress
        // and changes nothing.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"address/getaddress";
        //参数
        option.params = new HashMap<>();
        option.params.put("aid",id);
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 设置默认地址
     * @param id
     * @param iPostJsonStringCb
     */
    public static void defAddress(String id, AbsPostJsonStringCb iPostJsonStringCb) {
        // Posts just the address id to address/onlion. No other address fields are involved.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"address/onlion";
        //参数
        option.params = new HashMap<>();
        option.params.put("aid",id);
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 删除地址
     * @param id
     * @param iPostJsonStringCb
     */
    public static void deleteAddress(String id, AbsPostJsonStringCb iPostJsonStringCb) {
        // Posts the address id under "aid" to address/del. The reply tells the caller whether the
        // delete took effect.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"address/del";
        //参数
        option.params = new HashMap<>();
        option.params.put("aid",id);
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }



    /**
     * 获取购物车数量
     * -----------------------------------------------------------------------------------
     */

    public static void cartNumb(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to car/num, with params left unassigned.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();

        //url
        option.url = Host+"car/num";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 申请合作伙伴
     * -----------------------------------------------------------------------------------
     */
    public static void applyFor(String addressId,AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends the chosen address id with the token to my/apply.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        // addressId is posted as "aid", the key the address calls use for an address id.
        option.params.put("aid", addressId);

        //url
        option.url = Host+"my/apply";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 我的红包
     * -----------------------------------------------------------------------------------
     */
    public static void bonus(int page,int type,AbsPostJsonStringCb iPostJsonStringCb) {
        // Requests one page of the bonus list, with the token attached.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();

        //参数
        option.params = new HashMap<>();
        // The server's type is the tab shifted up by one: type 0 is sent as "1", type 2 as "3".
        option.params.put("type", String.valueOf(type+1));
        // page is sent unshifted, unlike type, so page 1 is sent as "1".
        option.params.put("page", String.valueOf(page));

        //url
        option.url = Host+"my/bonus";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 提现
     */
    public static void tixianDetail( AbsPostJsonStringCb iPostJsonStringCb) {
        // Fetches withdrawal details from my/tx with only the token. tixian is the call that posts
        // a withdrawal to my/deposit.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();

        //url
        option.url = Host+"my/tx";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 提现
     */
    public static void tixian(String cardId,String money, AbsPostJsonStringCb iPostJsonStringCb) {
        // Posts a withdrawal with the token attached.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        // cardId is posted as "tid". money is the caller's string as is, so formatting and
        // validating the amount happen outside this method.
        option.params.put("tid", cardId);
        option.params.put("money", money);
        //url
        option.url = Host+"my/deposit";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 获取银行卡详情
     */
    public static void getCardDetail( AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to my/yin and returns the card data through the callback.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"my/yin";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 添加银行卡
     */
    public static void addCard(String person,String cardNumb,String bankName, AbsPostJsonStringCb iPostJsonStringCb) {
        // Registers a bank card with the token attached.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("name", person);
        // The card number goes under "code", the key registerApp uses for its own field. The two
        // requests differ by path.
        option.params.put("code", cardNumb);
        option.params.put("bank", bankName);
        //url
        option.url = Host+"my/code";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 我的券
     */
    public static void myTicket(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to my/ticket.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"my/ticket";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 商品推荐
     */
    public static void goodsTJ(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to my/tj, so what gets recommended is decided by the server for
        // that token.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"my/tj";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 订单列表
     * @param pager
     * @param status
     * @param iPostJsonStringCb
     */
    public static void orderList(int pager,int status,  AbsPostJsonStringCb iPostJsonStringCb) {
        // Requests one page of orders with the token attached.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("page", String.valueOf(pager));
        // The page size is fixed at 10, so page 1 covers orders 1 to 10 and page 2 orders 11 to 20
        // if the server pages by num. status goes as its decimal string.
        option.params.put("num", String.valueOf(10));
        option.params.put("status", String.valueOf(status));
        //url
        option.url = Host+"my/olist";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 订单删除
     * @param order_id
     * @param iPostJsonStringCb
     */
    public static void orderDelete(String order_id,  AbsPostJsonStringCb iPostJsonStringCb) {
        // Posts order_id under "id" to my/delorder. orderCancel uses the similar path my/del, so
        // take care not to swap the two.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();

        //参数
        option.params = new HashMap<>();
        option.params.put("id", order_id);
        //url
        option.url = Host+"my/delorder";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 取消订单
     * @param order_id
     * @param iPostJsonStringCb
     */
    public static void orderCancel(String order_id,  AbsPostJsonStringCb iPostJsonStringCb) {
        // Cancels through my/del with the same single "id" key as orderDelete, orderConfirm and
        // orderDetail; only the path differs.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", order_id);
        //url
        option.url = Host+"my/del";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 确认收货
     */
    public static void orderConfirm(String order_id,  AbsPostJsonStringCb iPostJsonStringCb) {
        // Confirms receipt through my/submit, which is not the same endpoint as submitOrder's
        // order/submit.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", order_id);
        //url
        option.url = Host+"my/submit";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 订单详情
     */
    public static void orderDetail(String order_id,  AbsPostJsonStringCb iPostJsonStringCb) {
        // Fetches one order from my/odetail by "id", with the token attached.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", order_id);
        //url
        option.url = Host+"my/odetail";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 留言
     * @param iPostJsonStringCb
     */
    public static void question( AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to my/getqlist. questionDetail then fetches a single entry by id.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();

        //url
        option.url = Host+"my/getqlist";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 客服电话
     * @param iPostJsonStringCb
     */
    public static void kefuPhone( AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to my/phone.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();

        //url
        option.url = Host+"my/phone";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 金融支付接口
     * @param iPostJsonStringCb
     */
    public static void paymlPay(String name ,String phone,String address,String card,String role, AbsPostJsonStringCb iPostJsonStringCb) {
        // Posts the five payment fields, each under its own name, to payml/pay with the token
        // attached.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"payml/pay";
        //参数
        option.params = new HashMap<>();
        option.params.put("name",name);
        option.params.put("phone",phone);
        option.params.put("address",address);
        option.params.put("card",card);
        option.params.put("role",role);
        // isNormalDeal is cleared here and in wxPay only. The two aliPay overloads and all the
        // other calls leave it untouched.
        option.isNormalDeal = false;
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 金融支付接口支付宝
     * @param iPostJsonStringCb
     */
    public static void aliPay(String name ,String phone,String address,String card,String role, AbsPostJsonStringCb iPostJsonStringCb) {
        // Takes the same five fields as paymlPay and posts them to alipayml/alipay, but does not
        // touch isNormalDeal.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"alipayml/alipay";
        //参数
        option.params = new HashMap<>();
        option.params.put("name",name);
        option.params.put("phone",phone);
        option.params.put("address",address);
        option.params.put("card",card);
        option.params.put("role",role);
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 微信支付
     * @param iPostJsonStringCb
     */
    public static void wxPay(String orderId, AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends the order id under "oid", the key submitOrder uses, to pay/pay.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"pay/pay";
        //参数
        option.params = new HashMap<>();
        option.params.put("oid",orderId);
        option.iPostJsonStringCb = iPostJsonStringCb;
        // Setting this flag after the callback has no ordering effect, since the option is only
        // read when postStringCallback is called.
        option.isNormalDeal = false;
        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 支付宝支付
     * @param iPostJsonStringCb
     */
    public static void aliPay(String orderId, AbsPostJsonStringCb iPostJsonStringCb) {
        // This overload shares its name with the five-field aliPay. Java picks between them by
        // argument count, so one String plus the callback lands here and posts to alipay/alipay.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"alipay/alipay";
        //参数
        option.params = new HashMap<>();
        option.params.put("oid",orderId);
        option.iPostJsonStringCb = iPostJsonStringCb;
        //普通请求
        OkGoUtils.postStringCallback(option);
    }



    /**
     * 获取新闻分类详情
     */
    public static void getCateNewsDetail(String newId, AbsPostJsonStringCb iPostJsonStringCb) {
        // Attaches no token, like the other index/ news calls, and posts newId under "id" to
        // index/newdetail.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //参数
        option.params = new HashMap<>();
        option.params.put("id", newId);
        //url
        option.url = Host+"index/newdetail";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 公告
     */
    public static void getNoticeSee(String noticeId, AbsPostJsonStringCb iPostJsonStringCb) {
        // Unlike the other index/ calls that read one item by id, this one attaches the token.
        // noticeId is posted under "id" to index/see.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"index/see";
        option.params = new HashMap<>();
        option.params.put("id",noticeId);

        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;
        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 留言详情
     */
    public static void questionDetail(String id,AbsPostJsonStringCb iPostJsonStringCb) {
        // Posts the entry id under "id" to my/qdetail with the token attached.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //tok
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"my/qdetail";
        //参数
        option.params = new HashMap<>();
        option.params.put("id", id);
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 我的-隐私政策
     */
    public static void myPrivacy(AbsPostJsonStringCb iPostJsonStringCb) {
        // Attaches the token even though the path is under login/, so a signed-out user sends
        // whatever token Userinfo holds then.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"login/privacy";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 我的-用户协议
     */
    public static void agreement(AbsPostJsonStringCb iPostJsonStringCb) {
        // Like myPrivacy: a login/ path that still attaches the token, with no params.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"login/agreement";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 我的-合作伙伴
     */
    public static void myPartner(AbsPostJsonStringCb iPostJsonStringCb) {
        // Uses my/partner with the token, which is separate from getPartner's index/partner, which
        // sends no token.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"my/partner";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }

    /**
     * 我的-vip权益
     */
    public static void myVip(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to my/level.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"my/level";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


    /**
     * 我的-关于我们
     */
    public static void aboutUs(AbsPostJsonStringCb iPostJsonStringCb) {
        // Sends only the token to my/us, with params left unassigned.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption();
        //token
        option.token = Userinfo.getInstance().getToken();
        //url
        option.url = Host+"my/us";
        //异步返回
        option.iPostJsonStringCb = iPostJsonStringCb;

        //普通请求
        OkGoUtils.postStringCallback(option);
    }


}
