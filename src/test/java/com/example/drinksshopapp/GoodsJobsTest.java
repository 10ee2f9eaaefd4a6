/*
 * Tests for browsing, searching, the goods detail and the cart. Each signs in a fresh user created
 * in the server's Store and drives the screens under Robolectric, then checks the views and, where
 * needed, the store's records and its request log. The static helpers at the end do the shared
 * steps: click idles the main looper after each tap, openGoods and openCart reach those screens
 * from MainActivity, and pickAddress completes an address pick by hand. requests counts logged
 * calls to one API path, so a test can prove how many calls a step sent, and userWithCart seeds
 * cart lines straight into the store under its lock.
 */
package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.drinksshopapp.ui.activity.AddressListActivity;
import com.example.drinksshopapp.ui.activity.GoodsCartActivity;
import com.example.drinksshopapp.ui.activity.GoodsDetailsActivity;
import com.example.drinksshopapp.ui.activity.HehuorenActivity;
import com.example.drinksshopapp.ui.activity.MainActivity;
import com.example.drinksshopapp.ui.activity.ShopSearchActivity;
import com.example.drinksshopapp.ui.activity.SubmitOrderActivity;
import com.example.drinksshopapp.ui.activity.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/** Goods by category, search and its history, goods detail, buying, the cart. */
public class GoodsJobsTest extends ShopTest {

    @Test
    public void browseGoodsByCategory() {
        // Role "1" is the plain user, so the grid shows the market price plus the upgrade buttons
        // that pricesFollowTheRole finds missing for other roles.
        MainActivity main = signIn(newUser("1", false).phone, DEMO_PWD);
        click(main, R.id.item2);
        RecyclerView cates = main.findViewById(R.id.recyclerViewLeft);
        RecyclerView grid = main.findViewById(R.id.recyclerViewRight);
        // Page 1 of the first category holds 6 goods; page 2 later adds 2 more, for 8 in all.
        idleUntil("the first category's goods", () -> grid.getAdapter().getItemCount() == 6);
        assertEquals("[果汁, 茶饮, 咖啡, 矿泉水, 礼盒]", texts(cates).toString());
        assertEquals("[鲜榨橙汁, 市场价￥12.00, 开通会员, 成为合伙人]", texts(grid.getChildAt(0)).toString());

        // Scrolling far past the end triggers load more, taking the count from 6 to 8.
        grid.scrollBy(0, 10_000);   // to the end: load more brings page 2
        idleUntil("page 2", () -> grid.getAdapter().getItemCount() == 8);
        // Position 7 is the last of the 8 goods.
        grid.scrollToPosition(7);
        idleUntil("the last row shown", () -> texts(grid).contains("椰子水"));

        grid.scrollToPosition(0);
        idleUntil("the top", () -> !grid.canScrollVertically(-1));
        // The pull is made on the grid's parent layout. A refresh replaces the list with page 1,
        // so the count drops back to 6, and the next scroll must fetch page 2 again, which shows
        // that the page counter was reset.
        drag((View) grid.getParent(), 600);   // pull: page 1 again
        idleUntil("page 1 after the pull", () -> grid.getAdapter().getItemCount() == 6);
        grid.scrollBy(0, 10_000);
        idleUntil("page 2 again", () -> grid.getAdapter().getItemCount() == 8);

        // A category switch starts that category at page 1; the second category has 3 goods on one
        // page.
        cates.getChildAt(1).performClick();   // another category starts at its page 1
        idleUntil("茶饮's goods", () -> grid.getAdapter().getItemCount() == 3);
        assertEquals("[茉莉绿茶, 市场价￥6.00, 开通会员, 成为合伙人, 乌龙茶, 市场价￥7.00, 开通会员, 成为合伙人, "
                + "柠檬红茶, 市场价￥6.50, 开通会员, 成为合伙人]", texts(grid).toString());

        // getNextStartedActivity takes the started intents one at a time, so each button's target
        // is checked right after its tap.
        grid.getChildAt(0).findViewById(R.id.btnVip).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        grid.getChildAt(0).findViewById(R.id.btnHehuo).performClick();
        assertEquals(HehuorenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchGoods() {
        MainActivity main = signIn(newUser("1", false).phone, DEMO_PWD);
        click(main, R.id.item2);
        click(main, R.id.relSearch);
        ShopSearchActivity search = next(main, ShopSearchActivity.class);
        // A baseline taken here lets the test count only the requests that this search sends.
        int before = requests("goods/sou");
        type(search, R.id.editSearch, "咖啡");
        RecyclerView grid = search.findViewById(R.id.recyclerView);
        idleUntil("the results", () -> grid.getChildCount() == 2);
        assertEquals("[冷萃咖啡, ￥18.00, 拿铁咖啡, ￥16.00]", texts(grid).toString());
        // Extra idling gives any second request time to go out before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one goods/sou per typed word, and the word is left in the box afterward.
        assertEquals(1, requests("goods/sou") - before);   // one search, the word stays
        assertEquals("咖啡", text(search, R.id.editSearch));

        grid.getChildAt(1).performClick();
        GoodsDetailsActivity detail = next(search, GoodsDetailsActivity.class);
        idleUntil("the detail", () -> text(detail, R.id.tvTitle).equals("拿铁咖啡"));
    }

    @Test
    public void searchHistory() {
        Store.User u = newUser("1", false);
        MainActivity main = signIn(u.phone, DEMO_PWD);
        click(main, R.id.item2);
        click(main, R.id.relSearch);
        ShopSearchActivity search = next(main, ShopSearchActivity.class);
        RecyclerView grid = search.findViewById(R.id.recyclerView);
        // Two searches in a row; the history lists the newest first, as the chip check shows.
        type(search, R.id.editSearch, "茶");
        idleUntil("茶's results", () -> texts(grid).contains("乌龙茶"));
        type(search, R.id.editSearch, "咖啡");
        idleUntil("咖啡's results", () -> texts(grid).contains("拿铁咖啡"));

        // Focusing the search box brings up the history panel with one chip per past search.
        search.findViewById(R.id.editSearch).requestFocus();
        RecyclerView chips = search.findViewById(R.id.recyclerViewHistory);
        idleUntil("the history", () -> chips.getChildCount() == 2);
        assertTrue(search.findViewById(R.id.layoutHistory).isShown());
        assertEquals("[咖啡, 茶]", texts(chips).toString());

        int searches = requests("goods/sou");
        // Chip 1 is the older search.
        longPress(chips.getChildAt(1));
        Dialog[] shown = new Dialog[1];
        // The confirm dialog is taken from all shown dialogs as the one that is showing and has a
        // tvContent view; the one-element array carries it out of the lambda.
        idleUntil("the dialog", () -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tvContent) != null).findFirst().orElse(null)) != null);
        Dialog dialog = shown[0];
        assertEquals("确定删除?", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvConfirm).performClick();
        idleUntil("one chip left", () -> chips.getChildCount() == 1);
        assertEquals("[咖啡]", texts(chips).toString());
        // The log count is unchanged, so the long press sends no search, and the server's history
        // drops to 1 entry.
        assertEquals(searches, requests("goods/sou"));   // the long press searches nothing
        assertEquals(1, u.history.size());

        // tvDelete clears the whole history, on screen and in the store.
        click(search, R.id.tvDelete);
        idleUntil("no chips", () -> chips.getChildCount() == 0);
        assertTrue(u.history.isEmpty());
    }

    @Test
    public void goodsDetailAndSku() {
        // The goods that openGoods opens; its SKU stock is read from the store for the checks
        // below.
        Store.Goods g = server().store().goods("1");
        MainActivity main = signIn(newUser("1", false).phone, DEMO_PWD);
        GoodsDetailsActivity detail = openGoods(main);
        assertEquals("￥12.00", text(detail, R.id.tvPrice));
        assertEquals("销量：120", text(detail, R.id.tvXL));
        assertEquals("销量：120", text(detail, R.id.tvCartXL));

        // btnBuy opens the SKU sheet in the detail screen, with one chip for each of the two SKUs.
        click(detail, R.id.btnBuy);
        RecyclerView chips = detail.findViewById(R.id.recyclerViewCart);
        idleUntil("the SKU chips", () -> chips.getChildCount() == 2);
        assertEquals("[300ml, 500ml]", texts(chips).toString());
        assertEquals("库存：" + g.skus.get(0).num, text(detail, R.id.tvCartKC));
        // Two taps from the starting count of 1 give 3.
        click(detail, R.id.ivJia);
        click(detail, R.id.ivJia);
        assertEquals("3", text(detail, R.id.tvNumb));

        // Choosing another SKU resets the count to 1 and shows that SKU's stock and sales.
        chips.getChildAt(1).performClick();
        assertEquals("1", text(detail, R.id.tvNumb));
        assertEquals("库存：" + g.skus.get(1).num, text(detail, R.id.tvCartKC));
        assertEquals("销量：40", text(detail, R.id.tvCartXL));
        // Minus at 1 leaves the count at 1.
        click(detail, R.id.ivJian);
        assertEquals("1", text(detail, R.id.tvNumb));
        // The loop taps num+1 times from 1, which would reach num+2 without a cap; ending at num
        // shows that plus stops at the stock. For example, stock 5 gives 6 taps and a count of 5.
        for (int i = 0; i <= g.skus.get(1).num; i++) detail.findViewById(R.id.ivJia).performClick();
        assertEquals(String.valueOf(g.skus.get(1).num), text(detail, R.id.tvNumb));
    }

    @Test
    public void buyNow() {
        Store.User u = newUser("1", true);
        MainActivity main = signIn(u.phone, DEMO_PWD);
        GoodsDetailsActivity detail = openGoods(main);
        click(detail, R.id.btnBuy);
        idleUntil("the SKU chips", () -> ((RecyclerView) detail.findViewById(R.id.recyclerViewCart)).getChildCount() == 2);
        // One plus tap makes the count 2, which the order line shows below.
        click(detail, R.id.ivJia);
        // Confirming creates the order on the server at once, opens the submit screen with its id
        // and finishes the detail.
        click(detail, R.id.btnConfirm);
        SubmitOrderActivity submit = next(detail, SubmitOrderActivity.class);
        assertTrue(detail.isFinishing());
        Store.Order o = server().store().orders(u.phone).get(0);
        assertEquals(o.id, submit.getIntent().getStringExtra("orderId"));
        assertEquals("300ml", o.lines.get(0).skuv);
        assertEquals(2, o.lines.get(0).num);
        // The total is money at scale 2 after "￥", so a money of 24 must show as ￥24.00.
        idleUntil("the order", () -> text(submit, R.id.tvAllHeji).equals("￥" + o.money.setScale(2)));
        // With an address created, the submit screen starts with that address's contact name.
        assertTrue(text(submit, R.id.tvAddressNick).startsWith("张三"));
    }

    @Test
    public void addToCart() {
        Store.User u = newUser("1", false);
        MainActivity main = signIn(u.phone, DEMO_PWD);
        GoodsDetailsActivity detail = openGoods(main);
        click(detail, R.id.btnCart);
        RecyclerView chips = detail.findViewById(R.id.recyclerViewCart);
        idleUntil("the SKU chips", () -> chips.getChildCount() == 2);
        // The second chip is the SKU with id "2", as the store check below shows; confirming with
        // count 1 adds it to the cart and opens the cart screen.
        chips.getChildAt(1).performClick();
        click(detail, R.id.btnConfirm);
        GoodsCartActivity cart = next(detail, GoodsCartActivity.class);
        assertEquals("已添加到购物车!!", toast());
        assertTrue(detail.isFinishing());
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        idleUntil("the cart line", () -> lines.getChildCount() == 1);
        assertTrue(texts(lines).toString(), texts(lines).containsAll(List.of("鲜榨橙汁", "容量:500ml", "1")));
        assertEquals("2", u.cart.get(0).skuId);
        // The profile tab in MainActivity also updates its cart count.
        idleUntil("the profile's cart count", () -> text(main, R.id.tvCartNumb).equals("1"));
    }

    @Test
    public void viewCartAndSelect() {
        Store.User u = userWithCart(false);
        GoodsCartActivity cart = openCart(signIn(u.phone, DEMO_PWD));
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        assertEquals("[鲜榨橙汁, 容量:300ml, ￥12.00, 2]", texts(lines.getChildAt(0)).toString());
        assertEquals("[茉莉绿茶, 容量:500ml, ￥6.00, 1]", texts(lines.getChildAt(1)).toString());
        // A tap toggles one line's tick. With only one line ticked, tvCheckAll ticks them all, and
        // pressing it again clears them all.
        lines.getChildAt(0).performClick();
        assertEquals("[true, false]", ticks(lines).toString());
        click(cart, R.id.tvCheckAll);
        assertEquals("[true, true]", ticks(lines).toString());
        click(cart, R.id.tvCheckAll);
        assertEquals("[false, false]", ticks(lines).toString());
    }

    @Test
    public void editCartQuantity() {
        Store.User u = userWithCart(false);
        GoodsCartActivity cart = openCart(signIn(u.phone, DEMO_PWD));
        View line = ((RecyclerView) cart.findViewById(R.id.recyclerView)).getChildAt(0);
        // Each plus or minus sends the new count to the server; the waits follow it from 2 to 3
        // and back to 2.
        line.findViewById(R.id.ivJia).performClick();
        idleUntil("the server's 3", () -> u.cart.get(0).num == 3);
        line.findViewById(R.id.ivJian).performClick();
        idleUntil("the server's 2", () -> u.cart.get(0).num == 2);
        assertEquals("2", ((TextView) line.findViewById(R.id.tvNumb)).getText().toString());
    }

    @Test
    public void deleteCartLines() {
        Store.User u = userWithCart(false);
        GoodsCartActivity cart = openCart(signIn(u.phone, DEMO_PWD));
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        // tvRight turns on edit mode, where the bottom button reads as delete and removes the
        // ticked lines instead of checking them out.
        click(cart, R.id.tvRight);
        assertEquals("删除", text(cart, R.id.btnDelete));
        lines.getChildAt(0).performClick();
        click(cart, R.id.btnDelete);
        idleUntil("one line left", () -> lines.getAdapter().getItemCount() == 1 && u.cart.size() == 1);
        // After the first line is deleted, the line for goods "9" is the one that remains.
        assertEquals("9", u.cart.get(0).gid);
        assertTrue(texts(lines).contains("茉莉绿茶"));
        lines.getChildAt(0).performClick();
        click(cart, R.id.btnDelete);
        idleUntil("an empty cart", () -> u.cart.isEmpty() && !texts(lines).contains("茉莉绿茶"));
        // Deleting with an empty cart is refused with a toast.
        click(cart, R.id.btnDelete);
        assertEquals("购物车还没有商品！！", toast());
    }

    @Test
    public void checkOutCart() {
        Store.User u = userWithCart(true);
        GoodsCartActivity cart = openCart(signIn(u.phone, DEMO_PWD));
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        // Outside edit mode the same button checks out the ticked lines. Only the tea line is
        // ticked, so the order has one line, and the unticked line stays in the cart.
        lines.getChildAt(1).performClick();
        click(cart, R.id.btnDelete);
        SubmitOrderActivity submit = next(cart, SubmitOrderActivity.class);
        Store.Order o = server().store().order(submit.getIntent().getStringExtra("orderId"));
        assertEquals(u.id, o.userId);
        assertEquals(1, o.lines.size());
        assertEquals("茉莉绿茶", o.lines.get(0).name);
        assertEquals(1, u.cart.size());
        idleUntil("the order", () -> text(submit, R.id.tvAllHeji).equals("￥" + o.money.setScale(2)));
    }

    @Test
    public void pricesFollowTheRole() {
        // Each row holds the role id, the expected price and the price tag. The list row is read
        // from main's grid after openGoods, which leaves main alive.
        for (String[] role : new String[][]{{"2", "￥10.00", "会员价"}, {"3", "￥9.00", "合伙人价"}}) {
            MainActivity main = signIn(newUser(role[0], false).phone, DEMO_PWD);
            GoodsDetailsActivity detail = openGoods(main);
            View row = ((RecyclerView) main.findViewById(R.id.recyclerViewRight)).getChildAt(0);
            // These roles get no upgrade entries, just the name and their own price.
            assertEquals("[鲜榨橙汁, " + role[1] + "]", texts(row).toString());   // no upgrade entries
            assertEquals(role[1], text(detail, R.id.tvPrice));
            assertEquals(role[2], text(detail, R.id.tvTag));
        }
    }

    @Test
    public void withoutDefaultAddressThePickerChoosesOne() {
        Store.User u = userWithCart(true);
        synchronized (server().store()) {
            // With no default address the confirm step first opens the address picker, which
            // pickAddress completes.
            u.addresses.get(0).def = false;
        }
        MainActivity main = signIn(u.phone, DEMO_PWD);
        GoodsDetailsActivity detail = openGoods(main);
        click(detail, R.id.btnBuy);
        idleUntil("the SKU chips", () -> ((RecyclerView) detail.findViewById(R.id.recyclerViewCart)).getChildCount() == 2);
        click(detail, R.id.btnConfirm);
        SubmitOrderActivity submit = pickAddress(detail);
        assertEquals("广东省广州市天河区体育西路1号", server().store().order(submit.getIntent().getStringExtra("orderId")).address);

        // A cart checkout with no default also goes through the picker, giving two orders in all
        // and leaving only the line for goods "9".
        GoodsCartActivity cart = openCart(main);
        ((RecyclerView) cart.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        click(cart, R.id.btnDelete);
        pickAddress(cart);
        assertEquals(2, server().store().orders(u.phone).size());
        assertEquals("9", u.cart.get(0).gid);

        synchronized (server().store()) {   // edited and made the default: the next checkout hands it on
            u.addresses.get(0).def = true;
            u.addresses.get(0).name = "李四";
        }
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        // The pull reloads the cart without the line that was ordered. The next checkout then goes
        // straight to the submit screen, carrying the default's name with no picker.
        drag(cart.findViewById(R.id.refreshLayout), 600);
        idleUntil("the cart after the order", () -> lines.getAdapter().getItemCount() == 1);
        lines.getChildAt(0).performClick();
        click(cart, R.id.btnDelete);
        SubmitOrderActivity checkout = next(cart, SubmitOrderActivity.class);
        assertEquals("李四", checkout.getIntent().getStringExtra("addressName"));
        Store.Order o = server().store().order(checkout.getIntent().getStringExtra("orderId"));
        idleUntil("the order", () -> text(checkout, R.id.tvAllHeji).equals("￥" + o.money.setScale(2)));
    }

    @Test
    public void cartQuantityAndTicksStayInStep() {
        Store.User u = userWithCart(true);
        GoodsCartActivity cart = openCart(signIn(u.phone, DEMO_PWD));
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        // The baseline shows that only the plus tap below reaches car/editcar.
        int edits = requests("car/editcar");
        View tea = lines.getChildAt(1);
        // Minus at 1 keeps 1, and the single request counted later shows it sent nothing.
        click(tea, R.id.ivJian);   // not below 1
        assertEquals("1", ((TextView) tea.findViewById(R.id.tvNumb)).getText().toString());
        click(tea, R.id.ivJia);
        idleUntil("the server's 2", () -> u.cart.get(1).num == 2);
        assertEquals(edits + 1, requests("car/editcar"));
        // Ticking redraws the line, and its count must still read 2.
        tea.performClick();   // the redrawn line keeps its count
        assertEquals("[false, true]", ticks(lines).toString());
        assertEquals("2", ((TextView) lines.getChildAt(1).findViewById(R.id.tvNumb)).getText().toString());

        // With both lines ticked by hand, tvCheckAll counts as all selected and clears them.
        lines.getChildAt(0).performClick();   // all ticked by hand, so 全选 clears them
        click(cart, R.id.tvCheckAll);
        assertEquals("[false, false]", ticks(lines).toString());
        // A checkout with nothing ticked shows a toast and creates no order on the server.
        click(cart, R.id.btnDelete);   // checking out nothing is refused
        idleUntil("the refusal", () -> "请选择商品".equals(toast()));
        assertTrue(server().store().orders(u.phone).isEmpty());

        click(cart, R.id.tvCheckAll);
        // Edit mode clears the ticks that tvCheckAll has just set.
        click(cart, R.id.tvRight);   // edit mode clears the ticks; 全选 ticks all again
        assertEquals("[false, false]", ticks(lines).toString());
        click(cart, R.id.tvCheckAll);
        assertEquals("[true, true]", ticks(lines).toString());
    }

    // ---- helpers ----

    /** How many requests to the server path the server has logged so far. */
    static int requests(String path) {
        int n = 0;
        // The trailing space in the prefix keeps one path from also counting a longer path that
        // starts with it; for example, "goods/sou" matches only log lines for that exact path.
        for (String line : server().log()) if (line.startsWith("POST /api/" + path + " ")) n++;
        return n;
    }

    /** Brings up the address picker that {@code from} started, taps its address, hands it back; the order follows. */
    static SubmitOrderActivity pickAddress(Activity from) {
        // The array carries the started intent out of the lambda, and the wait lasts until from
        // has started something.
        Intent[] started = new Intent[1];
        idleUntil("the address picker", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(AddressListActivity.class.getName(), started[0].getComponent().getClassName());
        // The picker is built from the same intent, so it gets the extras that from passed.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, started[0]).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // One row is expected, since the callers' users each have a single address.
        idleUntil("the addresses", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        // The picker's result code and intent are handed to from as if the system had delivered
        // them, and from then opens the submit screen.
        shadowOf(from).receiveResult(started[0], shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        return next(from, SubmitOrderActivity.class);
    }

    /** A finger held on the view past the long-press time, then lifted. */
    static void longPress(View v) {
        // Down and up share the down time t; idleFor moves the clock 200 ms past the long-press
        // timeout, so the long click fires before the up. The point (5, 5) lies inside the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with the id inside root. */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the tap runs the work it posted before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The category tab's first goods (鲜榨橙汁), opened from its grid. */
    static GoodsDetailsActivity openGoods(MainActivity main) {
        click(main, R.id.item2);
        RecyclerView grid = main.findViewById(R.id.recyclerViewRight);
        // The grid loads after the tab switch, so the test waits for a cell before tapping the
        // first one.
        idleUntil("the goods grid", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        GoodsDetailsActivity detail = next(main, GoodsDetailsActivity.class);
        idleUntil("the detail", () -> text(detail, R.id.tvTitle).equals("鲜榨橙汁"));
        return detail;
    }

    /** The cart screen from the profile tab, its lines loaded. */
    static GoodsCartActivity openCart(MainActivity main) {
        // item3 is the profile tab, and layoutCart on it opens the cart screen.
        click(main, R.id.item3);
        click(main, R.id.layoutCart);
        GoodsCartActivity cart = next(main, GoodsCartActivity.class);
        idleUntil("the cart lines", () -> ((RecyclerView) cart.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return cart;
    }

    /** A general user whose cart holds 2 x 鲜榨橙汁 300ml and 1 x 茉莉绿茶 500ml. */
    static Store.User userWithCart(boolean withAddress) {
        Store.User u = newUser("1", withAddress);
        synchronized (server().store()) {
            // Each row is goods id, SKU id and count. The line id is "c" plus the phone plus the
            // SKU id, which keeps it unique for each user and SKU.
            String[][] lines = {{"1", "1", "2"}, {"9", "13", "1"}};
            for (String[] l : lines) {
                Store.CartLine c = new Store.CartLine();
                c.id = "c" + u.phone + l[1];
                c.gid = l[0];
                c.skuId = l[1];
                c.num = Integer.parseInt(l[2]);
                u.cart.add(c);
            }
        }
        return u;
    }

    /** Whether each shown cart line is ticked. */
    static List<Boolean> ticks(RecyclerView lines) {
        // Idling first applies any pending redraw before the icons are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Boolean> out = new ArrayList<>();
        // A background loaded from the same resource shares its ConstantState with this drawable,
        // so equality marks a ticked line.
        Drawable ticked = lines.getContext().getDrawable(R.mipmap.icon_check3d_2);
        for (int i = 0; i < lines.getChildCount(); i++) {
            Drawable icon = lines.getChildAt(i).findViewById(R.id.ivChecked).getBackground();
            out.add(icon.getConstantState() == ticked.getConstantState());
        }
        return out;
    }
}
