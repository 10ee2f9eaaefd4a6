package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.bean.GoodsCartListBean;
import com.example.drinksshopapp.bean.LoginBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.activity.LoginActivity;
import com.example.drinksshopapp.ui.dialog.ExitDialog;
import com.example.drinksshopapp.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import server.Store;

/** The rules the screens rest on, through api/ApiUtil against stubs/server, callbacks on the main looper. */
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
    public void tokensAreChecked() {
        Store.User u = newUser("1", false);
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
        notifyPaid("oid", paid);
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

    @Test
    public void aListWithNoRecordsEndsInOnEmpty() {
        signInAs(newUser("1", false));
        call("empty", ApiUtil::addressList);
    }
}
