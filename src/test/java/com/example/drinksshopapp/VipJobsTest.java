/*
 * Drives three member flows through the app's real screens against the shared server: claiming the
 * VIP reward, upgrading to VIP and applying to become a partner. Each test creates its own user
 * with newUser and opens that user's profile through the imported profile helper. A payment counts
 * as paid only after two steps: notifyPaid marks it paid on the server, then the WeChat or Alipay
 * answer is fed to the app. The server changes its store on its own thread, so every helper that
 * reads server state holds the store's lock.
 */
package com.example.drinksshopapp;

import static com.example.drinksshopapp.MoneyJobsTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.drinksshopapp.pay.PayListenerUtils;
import com.example.drinksshopapp.ui.activity.AddressListActivity;
import com.example.drinksshopapp.ui.activity.DiscountActivity;
import com.example.drinksshopapp.ui.activity.HehuorenActivity;
import com.example.drinksshopapp.ui.activity.HehuorenOpenActivity;
import com.example.drinksshopapp.ui.activity.MainActivity;
import com.example.drinksshopapp.ui.activity.VipActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/** The VIP reward, upgrading to VIP, becoming a partner (payments marked paid by the test). */
public class VipJobsTest extends ShopTest {

    /** Pay screens of earlier tests in this JVM live on: they must not hear this test's payments. */
    @Before
    public void forgetEarlierPayScreens() throws Exception {
        // The list is taken from the instance returned by getInstance(null); clearing it removes
        // every registered pay listener, so the answers in this test reach only the screens this
        // test opens.
        Field listeners = PayListenerUtils.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(PayListenerUtils.getInstance(null))).clear();
    }

    /**
     * Returns a new list filled under the lock, so callers can index it after the server thread
     * has added more payments.
     */
    private static List<Store.Payment> payments(Store.User u) {
        synchronized (server().store()) {
            List<Store.Payment> list = new ArrayList<>();
            for (Store.Payment p : server().store().payments.values()) if (u.id.equals(p.userId)) list.add(p);
            return list;
        }
    }

    /**
     * Read under the lock, because the server switches the role on its own thread when it handles
     * the paid notification.
     */
    private static String role(Store.User u) {
        synchronized (server().store()) {
            return u.role;
        }
    }

    /**
     * Channel 1 selects the WeChat button and any other value selects Alipay; the shown amount is
     * checked before paying.
     */
    private static void pay(FragmentActivity a, int channel, String money) {
        View pay = dialog(R.id.btnPay);
        assertEquals(money, textIn(pay, R.id.tvMoney));
        pay.findViewById(channel == 1 ? R.id.rbtnWx : R.id.rbtnZfb).performClick();
        pay.findViewById(R.id.btnPay).performClick();
    }

    /** The profile and the goods screens of a member. */
    private static void assertMemberScreens(MainActivity main, String price) {
        // The profile refreshes only after the server answers, so this waits for the VIP banner to
        // disappear before checking the other views.
        idleUntil("the profile of a member", () -> main.findViewById(R.id.layoutVip).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvEnd).getVisibility());
        assertNotNull(((TextView) main.findViewById(R.id.tvNickName)).getCompoundDrawablesRelative()[2]);
        ((BottomNavigationView) main.findViewById(R.id.bottomSheet)).setSelectedItemId(R.id.item2);
        // The goods list also loads from the server, so this waits for the member price before
        // checking that no market price or upgrade label is left.
        RecyclerView goods = main.findViewById(R.id.recyclerViewRight);
        idleUntil("the member's prices", () -> texts(goods).contains(price));
        assertTrue(texts(goods).stream().noneMatch(t -> t.startsWith("市场价") || t.equals("开通会员")));
    }

    /**
     * Leaves the confirmation dialog opened by btnConfirm for the caller to answer.
     */
    private static DiscountActivity askForReward(Store.User u) {
        MainActivity main = profile(u);
        click(main, R.id.layoutYHQ);
        DiscountActivity d = next(main, DiscountActivity.class);
        click(d, R.id.btnConfirm);
        return d;
    }

    /** The reward with the default address. */
    @Test
    public void vipRewardWithTheDefaultAddress() {
        // A VIP whose only address is the default one; newUser gives it the id "a" plus the phone,
        // which the server must store as the reward address.
        Store.User u = newUser("2", true);
        DiscountActivity d = askForReward(u);
        View ask = dialog(R.id.tvConfirm);
        assertEquals("所有将奖励一次性发放,确认申请？", textIn(ask, R.id.tvContent));
        clickForToast(ask.findViewById(R.id.tvConfirm), "奖励申请成功！！");
        synchronized (server().store()) {
            assertEquals("a" + u.phone, u.rewardAid);
        }
    }

    /** The reward without a default address: the picker; a second reward is refused. */
    @Test
    public void vipRewardWithAPickedAddress() {
        Store.User u = newUser("2", true);
        synchronized (server().store()) {
            // With no default address left, the app must ask the user to pick one.
            u.addresses.get(0).def = false;
        }
        DiscountActivity d = askForReward(u);
        // The first dialog confirms the application, and the second one that appears asks for a
        // default address.
        dialog(R.id.tvConfirm).findViewById(R.id.tvConfirm).performClick();
        View ask = dialog(R.id.tvConfirm);
        assertEquals("请设置默认地址", textIn(ask, R.id.tvContent));
        ask.findViewById(R.id.tvConfirm).performClick();
        AddressListActivity list = next(d, AddressListActivity.class);
        pickFirst(list);
        // The address picked in the list reaches DiscountActivity through its activity result, and
        // the application is then sent with that address.
        returnResult(d, list);
        idleUntil("the reward applied", () -> "奖励申请成功！！".equals(toast()));
        synchronized (server().store()) {
            assertEquals("a" + u.phone, u.rewardAid);
        }
        // A second application for the same user must be refused by the server.
        click(d, R.id.btnConfirm);
        clickForToast(dialog(R.id.tvConfirm).findViewById(R.id.tvConfirm), "奖励已申请，请勿重复申请");
    }

    private static void pickFirst(AddressListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The rows come from the server, so the first one may not exist yet.
        idleUntil("the addresses", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
    }

    /** Upgrading to VIP: the address dialog, ￥100, WeChat and Alipay answer unpaid; paid: a VIP. */
    @Test
    public void upgradeToVip() throws Exception {
        // A general user with an address, so the address dialog is shown already filled in.
        Store.User u = newUser("1", true);
        MainActivity main = profile(u);
        click(main, R.id.layoutVip);
        VipActivity vip = next(main, VipActivity.class);
        click(vip, R.id.btnOpen);
        View address = dialog(R.id.btnSubmit);
        assertEquals("张三　" + u.phone, textIn(address, R.id.tvNick));
        assertEquals("体育西路1号", textIn(address, R.id.tvAddress));
        address.findViewById(R.id.btnSubmit).performClick();
        pay(vip, 1, "￥100");
        // The WeChat path sends no answer here, so the only sign is the payment the server has
        // recorded.
        idleUntil("the WeChat payment", () -> payments(u).size() == 1);

        click(vip, R.id.btnOpen);
        dialog(R.id.btnSubmit).findViewById(R.id.btnSubmit).performClick();
        pay(vip, 2, "￥100");
        // The Alipay path ends with this failure toast, and the role stays "1" because nothing has
        // been paid.
        idleUntil("Alipay's answer", () -> "支付失败：5000".equals(toast()));
        assertEquals("1", role(u));
        // Index 1 is this second attempt, which must carry the address confirmed in the dialog.
        Store.Payment p = payments(u).get(1);
        assertEquals("体育西路1号", p.address);

        notifyPaid("pid", p.pid);
        // The status 9000 is sent to the VIP screen, registered as the listener, only after the
        // server has marked the payment paid.
        alipayAnswers(vip, "9000");
        assertMemberScreens(main, "￥10.00");
        assertEquals("2", role(u));
        assertEquals(View.GONE, vip.findViewById(R.id.btnOpen).getVisibility());
        assertEquals("15", text(main, R.id.tvYhq));
    }

    /** Becoming a partner: the form's checks, the region picker, ￥200, WeChat answers unpaid; paid: a partner. */
    @Test
    public void becomePartner() throws Exception {
        Store.User u = newUser("1", false);
        MainActivity main = profile(u);
        click(main, R.id.tvStart);
        HehuorenActivity h = next(main, HehuorenActivity.class);
        click(h, R.id.btnOpen);
        HehuorenOpenActivity open = next(h, HehuorenOpenActivity.class);
        // Each click checks the first empty field in turn (name, phone, region, street address, ID
        // card number), and each typed field moves the check on to the next one.
        clickForToast(open, R.id.btnOpen, "请填写姓名！！");
        type(open, R.id.editName, "赵六");
        clickForToast(open, R.id.btnOpen, "请填写电话！！");
        type(open, R.id.editTel, u.phone);
        clickForToast(open, R.id.btnOpen, "请选择地址！！");

        click(open, R.id.tvAddress);
        idleUntil("the region picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Pressing the picker's first "确定" accepts the region selected when it opens, which the
        // test expects to be this Beijing district.
        ok.get(0).performClick();
        idleUntil("the region", () -> "北京市北京市东城区".equals(text(open, R.id.tvAddress)));

        clickForToast(open, R.id.btnOpen, "请填写地址！！");
        type(open, R.id.editAddress, "王府井1号");
        clickForToast(open, R.id.btnOpen, "请填写身份证号！！");
        type(open, R.id.editCard, "110101199001011234");
        click(open, R.id.btnOpen);
        pay(open, 1, "￥200");
        idleUntil("the WeChat payment", () -> payments(u).size() == 1);
        Store.Payment p = payments(u).get(0);
        // The server stores the region and the street address joined together, along with the card
        // number.
        assertEquals("北京市北京市东城区王府井1号", p.address);
        assertEquals("110101199001011234", p.card);
        assertEquals("1", role(u));

        notifyPaid("pid", p.pid);
        // errCode 0 goes through WXPayEntryActivity, and the result of the finished form is then
        // handed back to the partner screen.
        weChatAnswers(0);
        returnResult(h, open);
        assertMemberScreens(main, "￥9.00");
        assertEquals("3", role(u));
        // After the upgrade the partner screen shows its second info section, and member prices
        // drop to ￥9.00.
        assertEquals(View.VISIBLE, h.findViewById(R.id.layoutInfo2).getVisibility());
    }
}
