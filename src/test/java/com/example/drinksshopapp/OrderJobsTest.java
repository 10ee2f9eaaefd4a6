/*
 * Robolectric tests of the order flow: submitting, paying, listing by state with paging, the
 * unpaid countdown and timeout, cancelling, confirming receipt and deleting. Orders are made
 * through the app's own ApiUtil.indextOrder in newOrder. Their state and age are then forced
 * directly in the server's Store with set, under the store's monitor. From the assertions, status
 * "1" is unpaid, "2" to ship, "3" to receive, "4" finished and "0" cancelled, matching tabs 1 to 4
 * of the order list. The helpers rowsOf, row, open and confirm let a test turn the list to a tab,
 * reach a row's view, open its detail and answer the confirm dialog.
 */
package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.activity.GoodsDetailsActivity;
import com.example.drinksshopapp.ui.activity.MainActivity;
import com.example.drinksshopapp.ui.activity.MyOrderListActivity;
import com.example.drinksshopapp.ui.activity.OrderDetailActivity;
import com.example.drinksshopapp.ui.activity.SubmitOrderActivity;
import com.example.drinksshopapp.ui.adapter.FgVpAdapter;
import com.example.drinksshopapp.ui.dialog.PayDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import server.Store;

/** Submit, pay, list, view, cancel, confirm and delete orders. */
public class OrderJobsTest extends ShopTest {

    @Test
    public void submitOrder() {
        Store.User u = newUser("2", true);
        synchronized (server().store()) {
            // A type 1 coupon worth 2.00 with 5 left. The amounts asserted below take exactly one
            // of them off the single piece bought.
            u.coupons.add(new Gson().fromJson("{id:'t1', type:1, price:2.00, tnum:5}", Store.Coupon.class));
        }
        signIn(u.phone, DEMO_PWD);
        SubmitOrderActivity submit = next(buy("1"), SubmitOrderActivity.class);

        // The summary fields are filled from a server answer, so the test waits until the total
        // has text before reading all five amounts.
        idleUntil("the amounts", () -> text(submit, R.id.tvAllHeji).length() > 0);
        // VIP price 10.00, one coupon of 2.00 off, freight 10.00 below the free-shipping amount
        assertEquals("10.00 ￥2.00 ￥10.00 ￥18.00 ￥18.00", String.join(" ", text(submit, R.id.tvYF),
                text(submit, R.id.tvYHJE), text(submit, R.id.tvSPZE), text(submit, R.id.tvYFJE), text(submit, R.id.tvAllHeji)));
        assertEquals("张三　" + u.phone, text(submit, R.id.tvAddressNick));
        assertEquals("广东省广州市天河区体育西路1号", text(submit, R.id.tvAddress));
        idleUntil("the goods", () -> texts(submit.findViewById(R.id.recyclerView)).contains("鲜榨橙汁"));

        type(submit, R.id.editBZ, "少冰");
        click(submit, R.id.btnCommit);
        OrderDetailActivity detail = next(submit, OrderDetailActivity.class);
        // The user is new, so the order just submitted is its only one.
        Store.Order order = server().store().orders(u.phone).get(0);
        assertEquals("少冰", order.remark);
        assertTrue(order.submitted);
        idleUntil("the order detail", () -> text(detail, R.id.tvOrderNumb).equals("订单号：" + order.number));
    }

    @Test
    public void payUnpaidThenPaidAfterSubmitAndFromList() throws Exception {
        Store.User u = newUser("1", true);
        signIn(u.phone, DEMO_PWD);
        // One order of 1 piece and one of 2. Their totals, 22.00 and 34.00, differ by 12.00 for
        // the extra piece.
        String oid = newOrder(u, 1);
        String other = newOrder(u, 2);
        SubmitOrderActivity submit = launch(SubmitOrderActivity.class, new Intent().putExtra("orderId", oid));
        idleUntil("the amounts", () -> text(submit, R.id.tvAllHeji).length() > 0);
        click(submit, R.id.btnCommit);
        OrderDetailActivity detail = next(submit, OrderDetailActivity.class);
        idleUntil("the order detail", () -> text(detail, R.id.tvYFJE).equals("￥22.00"));
        // a rotation recreates the screen and the dialog on it, with its amount
        ActivityController<OrderDetailActivity> turned = Robolectric.buildActivity(OrderDetailActivity.class, detail.getIntent()).setup();
        idleUntil("the order detail", () -> text(turned.get(), R.id.tvYFJE).equals("￥22.00"));
        click(turned.get(), R.id.btnPay);
        turned.recreate();
        assertEquals("￥22.00", ((TextView) dialog(R.id.rbtnWx).findViewById(R.id.tvMoney)).getText().toString());
        // This instance is torn down before the test goes on with the original detail screen.
        turned.pause().stop().destroy();

        // WeChat (checked first): no WeChat app here; the user cancels, or it fails
        click(detail, R.id.btnPay);
        View pay = dialog(R.id.rbtnWx);
        assertEquals("￥22.00", ((TextView) pay.findViewById(R.id.tvMoney)).getText().toString());
        pay.findViewById(R.id.btnPay).performClick();
        // Tapping pay with the default channel makes the server record a payment with channel "1"
        // for this order. The Alipay attempt below records channel "2".
        idleUntil("a WeChat payment", () -> paymentOf(oid, "1"));
        weChatAnswers(-2);
        assertEquals("取消支付!!", toast());
        weChatAnswers(-1);
        assertEquals("支付失败", toast());
        // Alipay: its SDK answers 5000 here
        click(detail, R.id.btnPay);
        pay = dialog(R.id.rbtnZfb);
        pay.findViewById(R.id.rbtnZfb).performClick();
        pay.findViewById(R.id.btnPay).performClick();
        idleUntil("Alipay's answer", () -> "支付失败".equals(toast()) && paymentOf(oid, "2"));
        // Neither failed answer changes the order, so it is still unpaid.
        assertEquals("1", server().store().order(oid).status);

        // The server is told the order is paid before the app hears WeChat's success (0). The
        // detail screen then finishes and opens the list on tab 2, the to-ship tab.
        notifyPaid("oid", oid);
        assertEquals("2", server().store().order(oid).status);
        weChatAnswers(0);
        assertTrue(detail.isFinishing());
        MyOrderListActivity list = next(detail, MyOrderListActivity.class);
        ViewPager pager = list.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView toShip = rowsOf(list, 2);
        idleUntil("the paid order", () -> texts(toShip).contains(number(oid)));

        // the other order, paid from the list: the list turns to 待发货
        RecyclerView unpaid = rowsOf(list, 1);
        idleUntil("the unpaid order", () -> texts(unpaid).contains(number(other)));
        // The unpaid tab holds only the other order, so row 0 is it, and its pay button opens its
        // detail screen.
        row(unpaid, 0).findViewById(R.id.btnPay).performClick();
        OrderDetailActivity second = next(list, OrderDetailActivity.class);
        idleUntil("the order detail", () -> text(second, R.id.tvYFJE).equals("￥34.00"));
        notifyPaid("oid", other);
        assertEquals("2", server().store().order(other).status);
        // The 9000 answer from Alipay finishes the detail screen. The list stays on tab 2, where
        // both paid orders now appear.
        alipayAnswers(second, "9000");
        assertTrue(second.isFinishing());
        assertEquals(2, pager.getCurrentItem());
        idleUntil("both paid orders", () -> texts(toShip).containsAll(List.of(number(oid), number(other))));
        idleUntil("no unpaid order", () -> texts(unpaid).contains("暂无数据"));
    }

    @Test
    public void listByStateAndPaging() {
        Store.User u = newUser("1", true);
        MainActivity main = myAccount(u);
        String[] ids = new String[12];
        for (int i = 0; i < 12; i++) {
            ids[i] = newOrder(u, 1);
        }
        set(ids[0], "2", 0);
        set(ids[1], "3", 0);
        set(ids[2], "4", 0);

        click(main, R.id.tvAllOrder);
        MyOrderListActivity list = next(main, MyOrderListActivity.class);
        String[] labels = {"全部", "待付款", "待发货", "待收货", "已完成"};
        assertEquals(List.of(labels), texts(list.findViewById(R.id.tabLayout)));
        RecyclerView all = rowsOf(list, 0);
        // The first page holds 10 of the 12 orders.
        idleUntil("the first page", () -> count(all) == 10);
        all.scrollToPosition(9);
        idleUntil("the end", () -> !all.canScrollVertically(1));
        Store.Order last = server().store().order(ids[0]);
        BigDecimal money = last.money;
        long errors = errors();
        synchronized (server().store()) {
            last.money = null;   // the server fails on page 2
        }
        drag((View) all.getParent(), -400);
        // The failed load-more is recognised by a new error line in the server log and by the list
        // sliding back to a translation of 0. The baseline count is taken before the drag so that
        // older errors do not count.
        idleUntil("the failed page", () -> errors() > errors && all.getTranslationY() == 0);
        synchronized (server().store()) {
            last.money = money;
        }
        // With the money restored, the same pull-up asks again for page 2, which brings the
        // remaining 2 orders.
        drag((View) all.getParent(), -400);   // asks for page 2 again
        idleUntil("the second page", () -> count(all) == 12);

        RecyclerView unpaid = rowsOf(list, 1);
        idleUntil("9 unpaid orders", () -> count(unpaid) == 9 && texts(unpaid).contains("待付款"));
        // Tab 2 holds ids[0] (status 2), tab 3 holds ids[1] and tab 4 holds ids[2], hence ids[tab
        // − 2]. Each row also shows its tab's label.
        for (int tab = 2; tab <= 4; tab++) {
            RecyclerView rows = rowsOf(list, tab);
            String number = number(ids[tab - 2]);
            String label = labels[tab];
            idleUntil("tab " + tab, () -> count(rows) == 1 && texts(rows).containsAll(List.of(number, label)));
        }
    }

    @Test
    public void detailCountdownAndTimeout() {
        Store.User u = newUser("1", true);
        MainActivity main = myAccount(u);
        String young = newOrder(u, 1);
        String old = newOrder(u, 1);
        set(young, "1", 10 * 60);
        set(old, "1", 31 * 60);
        String closing = newOrder(u, 1);
        click(main, R.id.tvAllOrder);
        MyOrderListActivity list = next(main, MyOrderListActivity.class);
        RecyclerView rows = rowsOf(list, 0);
        idleUntil("three orders", () -> count(rows) == 3);

        // Newer orders come first, so position 2 is the young order, 1 the old one and 0 the
        // newest.
        OrderDetailActivity detail = open(list, rows, 2);
        idleUntil("the countdown", () -> text(detail, R.id.tvOrderTypeDetail).startsWith("00:"));
        // the time left: 30 minutes from the order's creation time
        String addtime = server().store().order(young).addtime;
        // For the young order, 1800 minus about 600 seconds elapsed gives about 1200, shown as
        // roughly 00:20:00. The 3-second tolerance covers the time that passes between the
        // screen's reading and the test's.
        long left = 1800 - Duration.between(LocalDateTime.parse(addtime.replace(' ', 'T')), LocalDateTime.now()).getSeconds();
        String shown = text(detail, R.id.tvOrderTypeDetail);
        assertTrue(shown + " for " + left, Math.abs(LocalTime.parse(shown).toSecondOfDay() - left) <= 3);
        assertEquals("下单时间：" + addtime, text(detail, R.id.tvCtime));

        OrderDetailActivity closed = open(list, rows, 1);
        idleUntil("the timeout", () -> text(closed, R.id.tvOrderTypeDetail).equals("订单支付超时，已关闭"));
        click(closed, R.id.btnPay);
        assertEquals("订单支付超时，已关闭！！", toast());
        // After the timeout, the pay button only shows a toast and no PayDialog fragment is added.
        assertTrue(closed.getSupportFragmentManager().getFragments().stream().noneMatch(PayDialog.class::isInstance));
        // from the detail: the closed order is cancelled
        confirm(closed.findViewById(R.id.btnDelete), "取消订单？");
        idleUntil("closing", closed::isFinishing);
        assertEquals("0", server().store().order(old).status);

        // times out while open
        set(closing, "1", 30 * 60 - 8);
        OrderDetailActivity last = open(list, rows, 0);
        idleUntil("the last seconds", () -> text(last, R.id.tvOrderTypeDetail).startsWith("00:00:0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("订单支付超时，已关闭", text(last, R.id.tvOrderTypeDetail));
        click(last, R.id.btnPay);
        assertTrue(last.getSupportFragmentManager().getFragments().stream().noneMatch(PayDialog.class::isInstance));
    }

    @Test
    public void cancelFromList() {
        Store.User u = newUser("1", true);
        MainActivity main = myAccount(u);
        String oid = newOrder(u, 1);
        click(main, R.id.tvUnPay);
        MyOrderListActivity list = next(main, MyOrderListActivity.class);
        RecyclerView rows = rowsOf(list, 1);
        idleUntil("the unpaid order", () -> count(rows) == 1);
        // From the unpaid tab, the cancel button asks its question and, once confirmed, the server
        // sets the order to status "0". The tab then shows its empty placeholder.
        confirm(row(rows, 0).findViewById(R.id.btnCancel), "取消订单？");
        idleUntil("the cancel", () -> "0".equals(server().store().order(oid).status));
        idleUntil("no unpaid order", () -> texts(rows).contains("暂无数据"));
    }

    @Test
    public void confirmReceiptThenDelete() {
        Store.User u = newUser("1", true);
        MainActivity main = myAccount(u);
        String first = newOrder(u, 1);
        String second = newOrder(u, 1);
        set(first, "3", 0);
        set(second, "4", 0);
        click(main, R.id.tvUnShouhuo);
        MyOrderListActivity list = next(main, MyOrderListActivity.class);
        RecyclerView toReceive = rowsOf(list, 3);
        RecyclerView finished = rowsOf(list, 4);
        idleUntil("the orders", () -> count(toReceive) == 1 && count(finished) == 1);

        // On a to-receive row, btnDelete is the confirm-receipt button. It moves the first order
        // to status 4, so the finished tab grows from 1 to 2.
        confirm(row(toReceive, 0).findViewById(R.id.btnDelete), "确认收货？");
        idleUntil("the receipt", () -> "4".equals(server().store().order(first).status));
        idleUntil("nothing to receive", () -> texts(toReceive).contains("暂无数据"));
        idleUntil("two finished orders", () -> count(finished) == 2);

        // Row 0 of the finished tab is the second order, as the check on second.deleted shows; the
        // first order moved in after it.
        confirm(row(finished, 0).findViewById(R.id.btnDelete), "删除订单？");
        idleUntil("the delete", () -> server().store().order(second).deleted);
        idleUntil("one finished order left", () -> count(finished) == 1);

        // Row 0 is now the first order. Deleting it from its detail screen finishes that screen
        // and leaves the tab empty.
        OrderDetailActivity detail = open(list, finished, 0);
        idleUntil("the order detail", () -> text(detail, R.id.tvOrderType).equals("已完成"));
        confirm(detail.findViewById(R.id.btnDelete), "删除订单？");
        idleUntil("closing", detail::isFinishing);
        assertTrue(server().store().order(first).deleted);
        idleUntil("no finished order", () -> texts(finished).contains("暂无数据"));
    }

    // ---- helpers: setup through ApiUtil and the server; the payment services' answers ----

    /** Opens goods gid as the category grid does and confirms buying one of its first SKU. */
    static GoodsDetailsActivity buy(String gid) {
        GoodsDetailsActivity goods = launch(GoodsDetailsActivity.class, new Intent().putExtra("id", gid));
        click(goods, R.id.btnBuy);
        // The SKU sheet is ready once the stock label is shown. Confirming before that would have
        // no SKU to buy.
        idleUntil("the SKUs", () -> text(goods, R.id.tvCartKC).startsWith("库存"));
        click(goods, R.id.btnConfirm);
        return goods;
    }

    /**
     * Unlike MoneyJobsTest.profile, this does not wait for the tab's data. Callers wait on the
     * screens they open next.
     */
    static MainActivity myAccount(Store.User u) {
        MainActivity main = signIn(u.phone, DEMO_PWD);
        click(main, R.id.item3);
        return main;
    }

    /** An unpaid order of num x goods 1 (300ml), made through ApiUtil (setup). */
    static String newOrder(Store.User u, int num) {
        // A one-element array lets the anonymous callback hand the new order id back to this
        // method. It stays null until onSuccess runs, so the wait below is the only completion
        // signal.
        String[] id = new String[1];
        ApiUtil.indextOrder("1", u.addresses.get(0).id, "300ml", num, "", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String body, String data) {
                id[0] = data;
            }

            @Override
            public void onFinish() {
            }
        });
        idleUntil("a new order", () -> id[0] != null);
        return id[0];
    }

    /** Sets the order's state (as the shop does when it ships) and its age on the server. */
    static void set(String orderId, String status, long ageSeconds) {
        synchronized (server().store()) {
            server().store().order(orderId).status = status;
            // Setting addtime to now minus ageSeconds ages the order, e.g. 600 gives a time ten
            // minutes earlier. The pattern matches the one parsed in detailCountdownAndTimeout
            // after turning the space into 'T'.
            server().store().order(orderId).addtime = LocalDateTime.now().minusSeconds(ageSeconds)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
    }

    static String number(String orderId) {
        // Builds the label the list rows and detail show, so tests can find an order by text.
        return "订单编号：" + server().store().order(orderId).number;
    }

    static boolean paymentOf(String orderId, String channel) {
        // Scans every recorded payment under the store lock, so the test never reads the map while
        // the server thread writes it.
        synchronized (server().store()) {
            return server().store().payments.values().stream()
                    .anyMatch(p -> orderId.equals(p.oid) && channel.equals(p.channel));
        }
    }

    /** Turns the order list to tab (0..4): its rows. */
    static RecyclerView rowsOf(MyOrderListActivity list, int tab) {
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // Idling lets the ViewPager create the tab's fragment and its view. Without it, getView
        // can still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return tab(list, tab).getView().findViewById(R.id.recyclerView);
    }

    static Fragment tab(MyOrderListActivity list, int tab) {
        return ((FgVpAdapter<?>) ((ViewPager) list.findViewById(R.id.viewPager)).getAdapter()).getItem(tab);
    }

    static long errors() {
        // Counts server log lines starting with "Error". Callers compare two counts and do not
        // read the absolute value.
        return server().log().stream().filter(line -> line.startsWith("Error")).count();
    }

    static int count(RecyclerView rows) {
        // Like rows in MoneyJobsTest, this counts the adapter's data and not the visible children.
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        // A position only has a view holder once it is laid out, so the test scrolls first and
        // waits for the holder.
        idleUntil("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static OrderDetailActivity open(MyOrderListActivity list, RecyclerView rows, int position) {
        row(rows, position).performClick();
        return next(list, OrderDetailActivity.class);
    }

    /** Taps button, checks the question of the confirm dialog it shows and taps 确定. */
    static void confirm(View button, String question) {
        button.performClick();
        View view = dialog(R.id.tvConfirm);
        assertEquals(question, ((TextView) view.findViewById(R.id.tvContent)).getText().toString());
        view.findViewById(R.id.tvConfirm).performClick();
        // Idling lets the confirm handler's work on the main looper run before the caller's next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
