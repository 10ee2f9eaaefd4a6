/*
 * Robolectric tests that drive the app's dividend, withdrawal, bank card, statistics and coupon
 * screens against an in-process server whose Store each test seeds and then inspects. A test makes
 * a user with newUser and edits its store fields (balance, bonus records, card, orders, coupons)
 * while holding the store's monitor. It then reaches the screen through profile and click/next,
 * and passes a condition to idleUntil before asserting on views or on the Store. Reads of store
 * fields in assertions take the same monitor as the writes. profile and rows are package-visible
 * statics.
 */
package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.drinksshopapp.ui.activity.CardAddActivity;
import com.example.drinksshopapp.ui.activity.DiscountActivity;
import com.example.drinksshopapp.ui.activity.MainActivity;
import com.example.drinksshopapp.ui.activity.MyFenHongActivity;
import com.example.drinksshopapp.ui.activity.MyTongjiActivity;
import com.example.drinksshopapp.ui.activity.TixianActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

import server.Store;

/** Dividend and withdrawal records, withdrawing, the bank card, statistics, coupons. */
public class MoneyJobsTest extends ShopTest {

    /** Signs in and opens the "my account" tab. */
    static MainActivity profile(Store.User u) {
        MainActivity main = signIn(u.phone, DEMO_PWD);
        ((BottomNavigationView) main.findViewById(R.id.bottomSheet)).setSelectedItemId(R.id.item3);
        // Waiting for the header to show this user's nickname ensures the tab has its server data
        // before callers read other fields of it, such as tvTongji or tvYhq.
        idleUntil("the profile of " + u.phone, () -> u.nickname.equals(text(main, R.id.tvNickName)));
        return main;
    }

    /**
     * Returns the adapter's data list, not the laid-out children, so the size counts rows that are
     * off screen too. It assumes the activity's recyclerView is backed by a BaseQuickAdapter; any
     * other adapter gives a ClassCastException.
     */
    static List<?> rows(Activity a) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /**
     * Money is parsed from the string, so "12.00" keeps scale 2. Type 1 records appear on the
     * first tab of the dividend screen and type 2 records on the second, as
     * dividendRecordsPageAndSwitchTabs shows.
     */
    private static Store.Bonus bonus(int type, String desc, String money) {
        Store.Bonus b = new Store.Bonus();
        b.type = type;
        b.desc = desc;
        b.addtime = "2026-12-01 10:00:00";
        b.money = new BigDecimal(money);
        return b;
    }

    private static MyFenHongActivity fenHong(Store.User u) {
        MainActivity main = profile(u);
        click(main, R.id.layoutFenhong);
        return next(main, MyFenHongActivity.class);
    }

    /**
     * Role "3" is the partner role, which couponsByRole shows through the partner coupons. The
     * balance and the optional card are written under the store lock. The card id is built from
     * the phone, so each user's card id differs.
     */
    private static Store.User partnerWithBalance(String balance, boolean card) {
        Store.User u = newUser("3", true);
        synchronized (server().store()) {
            u.balance = new BigDecimal(balance);
            if (card) {
                u.card = new Store.Card();
                u.card.id = "card" + u.phone;
                u.card.name = "李四";
                u.card.code = "6222021234567890";
                u.card.bank = "工商银行";
            }
        }
        return u;
    }

    /** Dividends: both tabs, load more, switching tab starts at page 1. */
    @Test
    public void dividendRecordsPageAndSwitchTabs() {
        Store.User u = partnerWithBalance("88.00", false);
        synchronized (server().store()) {
            // Twelve type-1 records with money 1.00 to 12.00, plus one type-2 record, give a first
            // page of 10 and a second page of 2.
            for (int i = 1; i <= 12; i++) u.bonus.add(bonus(1, "订单分红" + i, i + ".00"));
            u.bonus.add(bonus(2, "提现到工商银行", "20.00"));
        }
        MyFenHongActivity fh = fenHong(u);
        idleUntil("the first page", () -> rows(fh).size() == 10);
        // The header shows the seeded balance, not a sum of the records: 1+2+…+12 is 78, but the
        // screen shows 88.00.
        assertEquals("￥88.00", text(fh, R.id.tvMoney));
        assertTrue(texts(fh.findViewById(R.id.recyclerView)).containsAll(List.of("订单分红1", "+1.00")));

        RecyclerView list = fh.findViewById(R.id.recyclerView);
        // The pull-up on refreshLayout only loads more once the list can no longer scroll down, so
        // the test scrolls to the last row and waits for that before dragging.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil("the list at its end", () -> !list.canScrollVertically(1));
        drag(fh.findViewById(R.id.refreshLayout), -400);
        // 12 = the 10 rows already shown plus the remaining 2 dividend records.
        idleUntil("the second page", () -> rows(fh).size() == 12);

        TabLayout tabs = fh.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        // The withdrawal tab holds only the single type-2 record.
        idleUntil("the withdrawals", () -> rows(fh).size() == 1);
        assertTrue(texts(fh.findViewById(R.id.recyclerView)).contains("提现到工商银行"));
        tabs.getTabAt(0).view.performClick();
        // Back on the dividend tab there are 10 rows, not 12, which shows that the switch reloads
        // from page 1 instead of keeping the loaded pages.
        idleUntil("page 1 of the dividends", () -> rows(fh).size() == 10);
    }

    /** Withdrawing: the masked card, the balance, the checks, the new balance. */
    @Test
    public void withdrawLowersTheBalance() {
        Store.User u = partnerWithBalance("120.00", true);
        MyFenHongActivity fh = fenHong(u);
        idleUntil("the balance", () -> "￥120.00".equals(text(fh, R.id.tvMoney)));
        click(fh, R.id.btnTx);
        TixianActivity tx = next(fh, TixianActivity.class);
        idleUntil("the card", () -> "去修改".equals(text(tx, R.id.tvAdd)));
        // The 16-digit card number keeps its first 3 and last 3 digits, and the 10 digits between
        // them become stars.
        assertEquals("622**********890", text(tx, R.id.tvCardNumb));
        assertEquals("可提现分红余额 120.00", text(tx, R.id.tvKtx));

        // The three taps check, in order, an empty amount, 200 against a balance of 120.00
        // (rejected), and 20.50 (accepted).
        clickForToast(tx, R.id.btnTx, "请输入提现金额！");
        type(tx, R.id.editMoney, "200");
        clickForToast(tx, R.id.btnTx, "提现金额超过可提现余额");
        type(tx, R.id.editMoney, "20.50");
        clickForToast(tx, R.id.btnTx, "提现成功！！");
        synchronized (server().store()) {
            // 120.00 − 20.50 = 99.50. BigDecimal.equals also compares scale, so the server must
            // keep two decimals.
            assertEquals(new BigDecimal("99.50"), u.balance);
            // The user had no bonus records before, so the new withdrawal record is the only one,
            // at index 0.
            assertEquals("20.50", u.bonus.get(0).money.toPlainString());
        }
        assertEquals(Activity.RESULT_OK, shadowOf(tx).getResultCode());
        // Hands tx's RESULT_OK back to the dividend screen, which then reloads and shows the
        // lowered balance.
        returnResult(fh, tx);
        idleUntil("the new balance", () -> "￥99.50".equals(text(fh, R.id.tvMoney)));
    }

    /** The bank card: no card, the three empty-field toasts, binding, the card id back, changing it. */
    @Test
    public void bindAndChangeTheBankCard() {
        Store.User u = partnerWithBalance("50.00", false);
        MyFenHongActivity fh = fenHong(u);
        click(fh, R.id.btnTx);
        TixianActivity tx = next(fh, TixianActivity.class);
        // With no card bound, tvAdd offers to add one, and a withdrawal attempt is refused with a
        // card prompt.
        idleUntil("the withdrawal screen", () -> "去添加".equals(text(tx, R.id.tvAdd)));
        clickForToast(tx, R.id.btnTx, "请添加银行卡！");

        click(tx, R.id.tvAdd);
        CardAddActivity add = next(tx, CardAddActivity.class);
        assertEquals("添加银行卡", text(add, R.id.tvTitle));
        // Each empty-field toast appears only once the fields before it are filled: name, then
        // card number, then bank.
        clickForToast(add, R.id.btnAdd, "请填写真实姓名！！");
        type(add, R.id.edit1, "王五");
        clickForToast(add, R.id.btnAdd, "请填写银行卡号！！");
        type(add, R.id.edit2, "6217001234567890123");
        clickForToast(add, R.id.btnAdd, "请填写开户行！！");
        type(add, R.id.edit3, "建设银行");
        click(add, R.id.btnAdd);
        returnResult(tx, add);
        // The result intent carries the id of the card the server just created. The edit step
        // checks that the same id comes back.
        String cardId = shadowOf(add).getResultIntent().getStringExtra("cardId");
        synchronized (server().store()) {
            assertEquals(u.card.id, cardId);
            assertEquals("6217001234567890123", u.card.code);
        }

        click(tx, R.id.tvAdd);
        CardAddActivity edit = next(tx, CardAddActivity.class);
        // A second tap on tvAdd, now that a card exists, opens the same activity in edit mode with
        // the title changed and the fields prefilled from the server.
        assertEquals("修改银行卡", text(edit, R.id.tvTitle));
        idleUntil("the card's details", () -> "建设银行".equals(text(edit, R.id.edit3)));
        assertEquals("王五", text(edit, R.id.edit1));
        type(edit, R.id.edit3, "农业银行");
        click(edit, R.id.btnAdd);
        returnResult(tx, edit);
        assertEquals(cardId, shadowOf(edit).getResultIntent().getStringExtra("cardId"));
        synchronized (server().store()) {
            assertEquals("农业银行", u.card.bank);
        }
    }

    /** Statistics: the pieces bought in paid orders, per category. */
    @Test
    public void statisticsCountPaidOrders() {
        Store.User u = newUser("2", true);
        synchronized (server().store()) {
            // Each entry is status:goods:pieces. The expected total of 6 is 2 + 1 + 3 from the
            // orders with status 2, 4 and 3, while the status 1 order's 5 pieces are left out.
            for (String o : List.of("2:1:2", "4:2:1", "3:9:3", "1:1:5")) {   // status:goods:pieces
                String[] f = o.split(":");
                Store.Order order = new Store.Order();
                // Joining status, goods id and phone keeps ids unique within and across users.
                order.id = f[0] + f[1] + u.phone;
                order.userId = u.id;
                order.status = f[0];
                order.lines.add(new Store.OrderLine());
                order.lines.get(0).gid = f[1];
                order.lines.get(0).num = Integer.parseInt(f[2]);
                server().store().orders.add(order);
            }
        }
        MainActivity main = profile(u);
        assertEquals("6", text(main, R.id.tvTongji));
        click(main, R.id.layoutTongji);
        MyTongjiActivity tj = next(main, MyTongjiActivity.class);
        // Two rows, one per category: goods 1 and 2 share a category with 2 + 1 = 3 pieces, and
        // goods 9 sits in another with 3.
        idleUntil("the statistics", () -> rows(tj).size() == 2);
        assertEquals("6", text(tj, R.id.tvMoney));
        assertTrue(texts(tj.findViewById(R.id.recyclerView)).containsAll(List.of("果汁", "（3）", "鲜榨橙汁", "2件", "苹果汁", "1件",
                "茶饮", "茉莉绿茶", "3件")));
    }

    /** Coupons: general users are turned away; VIP and partner coupons and buttons. */
    @Test
    public void couponsByRole() {
        MainActivity general = profile(newUser("1", true));
        // A general user (role "1") gets a toast and no activity is started.
        clickForToast(general, R.id.layoutYHQ, "您还不是会员/合伙人，无法享受优惠券服务！！");
        assertNull(shadowOf(general).getNextStartedActivity());

        Gson gson = new Gson();
        Store.User vip = newUser("2", true);
        Store.User partner = newUser("3", true);
        synchronized (server().store()) {
            for (Store.User u : List.of(vip, partner)) {
                // The round trip through Gson gives each user its own copy of every template
                // coupon for its role, so changes to a user's coupons leave the store's templates
                // untouched.
                for (Store.Coupon t : server().store().coupons.get(u.role)) {
                    u.coupons.add(gson.fromJson(gson.toJson(t), Store.Coupon.class));
                }
            }
        }
        MainActivity main = profile(vip);
        // 15 is the sum of the remaining counts of the two VIP coupons, 10 and 5.
        assertEquals("15", text(main, R.id.tvYhq));
        click(main, R.id.layoutYHQ);
        DiscountActivity d = next(main, DiscountActivity.class);
        idleUntil("the coupons", () -> rows(d).size() == 2);
        assertTrue(texts(d.findViewById(R.id.recyclerView)).containsAll(List.of("会员价优惠券",
                "会员权益：购买商品时可享受2.00元/件", "剩余10张", "会员亲情价优惠券", "剩余5张")));
        assertEquals("申请奖励", text(d, R.id.btnConfirm));

        main = profile(partner);
        click(main, R.id.layoutYHQ);
        DiscountActivity p = next(main, DiscountActivity.class);
        idleUntil("the coupons", () -> rows(p).size() == 2);
        assertTrue(texts(p.findViewById(R.id.recyclerView)).containsAll(List.of("合伙人价优惠券",
                "合伙人权益：购买商品时可享受3.00元/件", "剩余20张", "合伙人亲情价优惠券")));
        // Partners get a different button label, and that button opens the dividend screen.
        assertEquals("分红", text(p, R.id.btnConfirm));
        click(p, R.id.btnConfirm);
        next(p, MyFenHongActivity.class);
    }
}
