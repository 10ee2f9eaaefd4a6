package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.bean.GoodsCartListBean;
import com.example.drinksshopapp.bean.LoginBean;
import com.example.drinksshopapp.bean.TixianBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.activity.LoginActivity;
import com.example.drinksshopapp.ui.dialog.ExitDialog;
import com.example.drinksshopapp.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import server.Store;

/** Issue 3: the rules the jobs rest on, through api/ApiUtil against stubs/server, callbacks on the main looper. */
public class ApiRulesTest extends ShopTest {

    /** Records the callbacks of one request, in order, checking each runs on the main thread. */
    static class Rec extends AbsPostJsonStringCb {
        final List<String> calls = new ArrayList<>();
        String body, data;

        private void add(String what) {
            assertTrue(what + " off the main thread", Looper.myLooper() == Looper.getMainLooper());
            calls.add(what);
        }

        @Override
        public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> r) {
            add("start");
        }

        @Override
        public void onSuccess(String body, String data) {
            this.body = body;
            this.data = data;
            add("success");
        }

        @Override
        public void onOther(String json) {
            body = json;
            add("other");
        }

        @Override
        public void onEmpty() {
            add("empty");
        }

        @Override
        public void onError(com.lzy.okgo.model.Response<String> response) {
            add("error");
        }

        @Override
        public void onFinish() {
            add("finish");
        }
    }

    private LoginActivity activity;

    @Before
    public void setUp() {
        activity = launch(LoginActivity.class);   // the current activity, for the ExitDialog
    }

    /** Makes one ApiUtil call, waits for its onFinish and checks the callbacks were onStart, the outcome, onFinish. */
    private static Rec call(String outcome, Consumer<Rec> request) {
        Rec rec = new Rec();
        request.accept(rec);
        idleUntil("the answer", () -> rec.calls.contains("finish"));
        shadowIdle();
        assertEquals(List.of("start", outcome, "finish"), rec.calls);
        return rec;
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through ApiUtil and keeps the token in Userinfo, as LoginActivity does. */
    private static void signInAs(Store.User u) {
        Rec login = call("success", r -> ApiUtil.loginApp(u.phone, u.password, r));
        Userinfo.getInstance().setToken(GsonUtils.fromJson(login.body, LoginBean.class).getData().getToken());
    }

    @Test
    public void registerNeedsTheCodeTheServerSent() {
        String phone;
        synchronized (server().store()) {
            phone = String.format("166%08d", server().store().users.size());
        }
        call("success", r -> ApiUtil.getMsgCode(phone, r));
        String logged = null;
        for (String line : server().log()) {
            if (line.startsWith("SMS code for " + phone + ": ")) logged = line.substring(line.lastIndexOf(' ') + 1);
        }
        assertNotNull(logged);
        String wrong = logged.equals("000000") ? "111111" : "000000";

        call("other", r -> ApiUtil.registerApp(phone, "abc123", wrong, r));
        assertEquals("验证码错误", toast());
        assertNull(server().store().user(phone));

        String code = logged;
        Rec ok = call("success", r -> ApiUtil.registerApp(phone, "abc123", code, r));
        assertEquals("", ok.data);
        assertEquals("abc123", server().store().user(phone).password);
    }

    @Test
    public void loginChecksThePasswordAndTokensAreChecked() {
        Store.User u = newUser("1", false);
        Userinfo.getInstance().setToken("");
        call("other", r -> ApiUtil.loginApp(u.phone, "wrong-pwd", r));
        assertEquals("密码错误", toast());

        signInAs(u);
        assertEquals(u.phone, call("success", ApiUtil::getBindTel).data);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        // An unknown token: no onSuccess, the ExitDialog over the current activity.
        Userinfo.getInstance().setToken("not-a-token");
        Rec rec = new Rec();
        ApiUtil.getBindTel(rec);
        idleUntil("the answer", () -> rec.calls.contains("finish"));
        shadowIdle();
        assertEquals(List.of("start", "finish"), rec.calls);
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof ExitDialog);
        TextView content = ((ExitDialog) shown.get(0)).getDialog().findViewById(R.id.tvContent);
        assertEquals("token失效请重新登录！！", content.getText().toString());
    }

    @Test
    public void anOrderFromCartLinesMovesThroughItsStates() throws Exception {
        Store.User u = newUser("1", true);
        signInAs(u);
        String aid = u.addresses.get(0).id;
        Store.Sku sku = server().store().goods.get(0).skus.get(0);
        int stock = sku.num;
        Store.Goods other = server().store().goods.get(2);
        call("success", r -> ApiUtil.goodsCartADD(other.id, aid, 1, other.skus.get(0).id, "", r));

        String cancelled = orderFromCart(aid);
        Store.Order o = server().store().order(cancelled);
        assertEquals("1", o.status);
        assertEquals(2, o.lines.size());
        assertEquals(1, u.cart.size());                                  // the line not chosen stays
        assertEquals(stock - 2, sku.num);
        call("other", r -> ApiUtil.orderDelete(cancelled, r));           // an unpaid order can't be deleted
        call("success", r -> ApiUtil.orderCancel(cancelled, r));
        assertEquals("0", o.status);
        assertEquals(stock, sku.num);
        call("other", r -> ApiUtil.aliPay(cancelled, r));                // nor paid once cancelled

        String paid = orderFromCart(aid);
        Store.Order p = server().store().order(paid);
        notifyPaid(paid);
        assertEquals("2", p.status);
        call("other", r -> ApiUtil.orderCancel(paid, r));               // a paid order can't be cancelled
        call("other", r -> ApiUtil.orderConfirm(paid, r));              // nor confirmed before it is shipped
        synchronized (server().store()) {
            p.status = "3";                                             // the shop ships it
        }
        call("success", r -> ApiUtil.orderConfirm(paid, r));
        assertEquals("4", p.status);
        call("success", r -> ApiUtil.orderDelete(paid, r));
        assertTrue(p.deleted);
        call("empty", r -> ApiUtil.orderList(1, 5, r));                 // neither is listed any more
    }

    /** Puts 2 pieces of goods 0 and 1 of goods 1 in the cart and orders those two lines (ids joined as the cart does). */
    private static String orderFromCart(String aid) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            Store.Goods g = server().store().goods.get(i);
            Store.Sku k = g.skus.get(0);
            int n = 2 - i;
            call("success", r -> ApiUtil.goodsCartADD(g.id, aid, n, k.id, k.skuv, r));
            for (GoodsCartListBean.DataDTO.DataDTOItem line : GsonUtils.fromJson(call("success",
                    ApiUtil::goodsCartList).body, GoodsCartListBean.class).getData().getData()) {
                if (line.getName().equals(g.name)) ids.append(ids.length() == 0 ? "" : ",").append(line.getId());
            }
        }
        String id = call("success", r -> ApiUtil.indextCar(ids.toString(), aid, r)).data;
        assertFalse(id.isEmpty());
        return id;
    }

    /** What a payment service does when the order is paid: POST /api/notify/pay with the order id. */
    private static void notifyPaid(String oid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("shop.baseurl") + "api/notify/pay")
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("oid=" + oid).getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"code\":\"0\""));
    }

    @Test
    public void aWithdrawalCannotExceedTheBalance() {
        Store.User u = newUser("3", false);
        synchronized (server().store()) {
            u.balance = new BigDecimal("50.00");
            u.card = new Store.Card();
            u.card.id = "k" + u.phone;
            u.card.name = "张三";
            u.card.code = "6222020000001234";
            u.card.bank = "工商银行";
        }
        signInAs(u);
        TixianBean tx = GsonUtils.fromJson(call("success", ApiUtil::tixianDetail).body, TixianBean.class);
        String card = tx.getData().getCode().getId();
        assertEquals("50.00", tx.getData().getMoney());

        call("other", r -> ApiUtil.tixian(card, "50.01", r));
        assertEquals("提现金额超过可提现余额", toast());
        assertEquals(0, new BigDecimal("50.00").compareTo(u.balance));
        call("success", r -> ApiUtil.tixian(card, "30", r));
        assertEquals(0, new BigDecimal("20.00").compareTo(u.balance));
        call("other", r -> ApiUtil.tixian(card, "20.50", r));
        call("success", r -> ApiUtil.tixian(card, "20", r));
        assertEquals(0, u.balance.signum());
    }

    @Test
    public void aListWithNoRecordsEndsInOnEmpty() {
        signInAs(newUser("1", false));
        call("empty", ApiUtil::addressList);
        call("empty", ApiUtil::goodsCartList);
        call("empty", r -> ApiUtil.orderList(1, 1, r));
    }
}
