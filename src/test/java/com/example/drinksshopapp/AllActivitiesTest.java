/*
 * Opens every activity declared in the manifest under Robolectric, one after another, and fails on
 * any exception thrown on the main looper or on another thread. openAll first builds real data for
 * a fresh user by posting forms straight to the server over HTTP: a login, a partner payment, a
 * card, a search, a cart line, orders in four states and a deposit. It then signs the app in and
 * builds an intent for each screen with the extras its callers pass, adding every other declared
 * activity with no extras. Each open waits through settle until the server's request log goes
 * quiet, then tears the activity down.
 */
package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.Store;

/**
 * Every activity of the manifest opens, with the extras its callers give, for a fresh user with real
 * data on the server; the screens' requests are answered; no exception anywhere (main looper or other thread).
 */
public class AllActivitiesTest extends ShopTest {

    private static final String PKG = "com.example.drinksshopapp";
    /**
     * Activity classes sit in PKG's ui.activity package; intent() prefixes simple names with this.
     */
    private static final String ACT = PKG + ".ui.activity.";

    /**
     * Token from the direct login; post() puts it first in every later form, and the login itself
     * goes out without it.
     */
    private String token;

    /** POSTs a form to the server as another client would, returning the answer's "data" (checked code "0"). */
    private String post(String path, String... kv) throws Exception {
        // Without a token the body starts empty and every pair is prefixed with '&', so the login
        // form reads "&mobile=...&password=...".
        StringBuilder form = new StringBuilder(token == null ? "" : "token=" + token);
        for (int i = 0; i < kv.length; i += 2) {
            // Values are URL-encoded as UTF-8; keys are sent exactly as written.
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        // The base URL comes from the shop.baseurl system property, so path "notify/pay" is posted
        // to the base followed by "api/notify/pay".
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("shop.baseurl") + "api/" + path)
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Any code other than "0" fails the test, with the path and the whole answer in the
        // message.
        assertEquals(path + ": " + answer, "0", answer.get("code").getAsString());
        // A missing "data" gives "", a primitive gives its string (such as an order id), and an
        // object or array gives its JSON text, from which the login's token is read below.
        return !answer.has("data") ? "" : answer.get("data").isJsonPrimitive()
                ? answer.get("data").getAsString() : answer.get("data").toString();
    }

    /** Runs the main looper until the server has had no request for a while (the screens' answers are in). */
    private static void settle() {
        // One-element arrays because the lambda can only capture effectively final locals.
        int[] last = {-1};
        long[] since = {0};
        idleUntil("the screen's requests", () -> {
            // The log size counts the requests so far; each change restarts the quiet timer.
            int n = server().log().size();
            if (n != last[0]) {
                last[0] = n;
                since[0] = System.currentTimeMillis();
            }
            // The first poll always records the size, since no size equals -1, so this turns true
            // only after 300 ms pass with no new request.
            return System.currentTimeMillis() - since[0] > 300;
        });
    }

    @Test
    public void everyActivityOpensWithItsCallersExtras() throws Exception {
        List<Throwable> elsewhere = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from other threads are collected instead of lost, and checked after
        // each open.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> elsewhere.add(e));
        try {
            openAll(elsewhere);
        } finally {
            // Restored even when openAll fails, so later tests get the earlier handler back.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    private void openAll(List<Throwable> elsewhere) throws Exception {
        // A fresh user who became a partner, with address, card, balance, history, cart and orders in each state.
        Store.User u = newUser("1", true);
        synchronized (server().store()) {
            // Changed under the store's lock because the server reads the same user object.
            u.avatar = "img/avatar/default.png";
        }
        String aid = u.addresses.get(0).id;
        token = JsonParser.parseString(post("login/login", "mobile", u.phone, "password", DEMO_PWD))
                .getAsJsonObject().get("token").getAsString();
        // A partner payment with role 3 returns a payment id; notifying it by pid completes the
        // payment.
        String pid = post("payml/pay", "name", "张三", "phone", u.phone, "address", "体育西路1号",
                "card", "440101199001011234", "role", "3");
        post("notify/pay", "pid", pid);
        String cardId = post("my/code", "name", "张三", "code", "6222020000001234", "bank", "工商银行");
        post("goods/sou", "word", "茶");
        Store.Goods g = server().store().goods.get(0);
        post("car/index", "gid", g.id, "aid", aid, "num", "1", "sku", g.skus.get(0).id, "skuv", g.skus.get(0).skuv);
        String[] orders = new String[5];
        // Orders are stored at their status number, so index 0 is unused. Status 1 stays unpaid, 2
        // is paid, 3 is also marked shipped in the store, and 4 is then submitted through
        // my/submit.
        for (int status = 1; status <= 4; status++) {
            orders[status] = post("order/index", "gid", g.id, "aid", aid, "skuv", g.skus.get(0).skuv, "num", "1",
                    "content", "");
            if (status > 1) post("notify/pay", "oid", orders[status]);
            if (status > 2) synchronized (server().store()) { server().store().order(orders[status]).status = "3"; }
            if (status > 3) post("my/submit", "id", orders[status]);
        }
        post("my/deposit", "tid", cardId, "money", "0.01");
        // The first question, news item, notice and banner give real ids to the WebViewActivity
        // intents.
        String questionId = server().store().questions.get(0).id;
        String newsId = server().store().news.get(0).id;
        String noticeId = server().store().notices.get(0).id;
        String bannerId = server().store().banners.get(0).id;

        // The app signs in through its own screens only after the direct posts, and settle waits
        // out that login's requests.
        signIn(u.phone, DEMO_PWD);
        settle();

        List<Intent> intents = new ArrayList<>();
        intents.add(intent("LoginActivity").putExtra("tel", u.phone).putExtra("pwd", DEMO_PWD));
        // Each row holds intentType, id and title; rows without an id pass the empty string, and
        // type_url passes the first partner's link as its id.
        String[][] web = {{"type_about_us", "", "关于我们"}, {"type_hehuoren", "", "合伙人"}, {"type_vip", "", "会员"},
                {"type_question", questionId, "问题详情"}, {"type_my_privacy", "", "隐私协议"},
                {"type_info_protocol", "", "用户协议"}, {"type_url", server().store().partners.get(0).link, "合作伙伴"},
                {"type_banner", bannerId, "轮播图详情"}, {"type_news", newsId, "新闻详情"},
                {"type_notice", noticeId, "消息详情"}};
        for (String[] w : web) {
            intents.add(intent("WebViewActivity").putExtra("intentType", w[0]).putExtra("id", w[1])
                    .putExtra("title", w[2]));
        }
        // orderStatus matches each order's state, and isSubmit is true only for the unpaid order
        // 1.
        for (int status = 1; status <= 4; status++) {
            intents.add(intent("OrderDetailActivity").putExtra("orderId", orders[status])
                    .putExtra("orderStatus", status).putExtra("isSubmit", status == 1));
        }
        intents.add(intent("SubmitOrderActivity").putExtra("orderId", orders[1]).putExtra("addressId", aid)
                .putExtra("addressTel", u.phone).putExtra("addressName", "张三").putExtra("addressLocation", "广东省"));
        intents.add(intent("GoodsDetailsActivity").putExtra("id", g.id));
        for (int position = 0; position <= 4; position++) {
            intents.add(intent("MyOrderListActivity").putExtra("position", position));
        }
        intents.add(intent("HehuorenOpenActivity").putExtra("type", 3));
        // The address and card screens are each opened once with an existing id and once without
        // one.
        intents.add(intent("AddressAddActivity").putExtra("addressId", aid));
        intents.add(intent("AddressAddActivity"));
        intents.add(intent("CardAddActivity").putExtra("cardId", cardId));
        intents.add(intent("CardAddActivity"));
        intents.add(intent("ForgetPwdActivity").putExtra("type", 1));

        // Every activity of the manifest: those above, the rest as their callers start them (no extras).
        Set<String> covered = new LinkedHashSet<>();
        // Classes that already have an intent are skipped by the manifest loop below.
        for (Intent i : intents) covered.add(i.getComponent().getClassName());
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(PKG, PackageManager.GET_ACTIVITIES).activities;
        assertTrue(declared.length >= 29);
        for (ActivityInfo info : declared) {
            // Each declared activity without an intent gets a bare one with no extras.
            if (!covered.contains(info.name)) intents.add(new Intent().setClassName(PKG, info.name));
        }

        for (Intent intent : intents) {
            open(intent);
            // A failure on another thread during this open fails the test, naming the intent and
            // the collected exceptions.
            assertTrue(intent + ": " + elsewhere, elsewhere.isEmpty());
        }

    }

    private static Intent intent(String simpleName) {
        return new Intent().setClassName(PKG, ACT + simpleName);
    }

    @SuppressWarnings("unchecked")
    private static void open(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("open " + name + " " + intent.getExtras());
        // A declared name with no class makes Class.forName throw ClassNotFoundException, which
        // leaves the method as a checked exception.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        try {
            // setup() takes the activity through create, start and resume and makes it visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            settle();
            // Torn down and idled, so work posted during destroy runs before the next activity
            // opens.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException | Error e) {
            // Runtime failures and errors are rethrown as an AssertionError naming the class and
            // its extras.
            throw new AssertionError(name + " " + intent.getExtras() + ": " + e, e);
        }
    }
}
