package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.network.OkGoUtils;
import com.example.drinksshopapp.pay.AliPayUtils;
import com.example.drinksshopapp.ui.activity.LoginActivity;
import com.example.drinksshopapp.ui.activity.MainActivity;
import com.example.drinksshopapp.utils.ActivityManager;
import com.example.drinksshopapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import server.ShopServer;
import server.Store;

/** Helpers for tests that go through the app's real screens against stubs/server. */
@RunWith(ShopTestRunner.class)
public abstract class ShopTest {

    /** The seeded demo user of stubs/server/seed.json. */
    protected static final String DEMO_TEL = "13800000000";
    protected static final String DEMO_PWD = "123456";

    protected static ShopServer server() {
        return ShopTestRunner.server;
    }

    /**
     * Adds a fresh user to the server (password DEMO_PWD, the given role: "1" general, "2" VIP, "3" partner),
     * with a default address when withAddress; each call gets its own phone number, so tests don't share state.
     */
    protected static Store.User newUser(String role, boolean withAddress) {
        Store store = server().store();
        synchronized (store) {
            Store.User u = new Store.User();
            u.phone = String.format("177%08d", store.users.size());
            u.id = "u" + u.phone;
            u.password = DEMO_PWD;
            u.nickname = "用户" + store.users.size();
            u.avatar = "";
            u.role = role;
            if (withAddress) {
                Store.Address a = new Store.Address();
                a.id = "a" + u.phone;
                a.name = "张三";
                a.phone = u.phone;
                a.prov = "广东省广州市天河区";
                a.city = "广州市";
                a.mapAddress = "体育西路1号";
                a.def = true;
                u.addresses.add(a);
            }
            store.users.add(u);
            return u;
        }
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on it), 10 s at most. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no request of the app is on its way and every answer has been handled. */
    protected static void idleUntilAnswered() throws ReflectiveOperationException {
        Field client = OkGoUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        idleUntil("the answers", () -> dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the activity that {@code from} starts next and brings it up as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        idleUntil("an activity started from " + from.getLocalClassName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void clickForToast(View view, String expected) {
        ShadowToast.reset();
        view.performClick();
        idleUntil("the toast " + expected, () -> expected.equals(toast()));
    }

    protected static void clickForToast(Activity a, int id, String expected) {
        clickForToast(a.findViewById(id), expected);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Starts the app as the launcher does, after closing every screen and forgetting what only lived in
     * memory (the loaded user), as a fresh start of the process would.
     */
    protected static Activity startFromLauncher() throws ClassNotFoundException {
        ActivityManager.getAppManager().finishAllActivity();
        Userinfo.getInstance().setUserinfo(null);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** The server forgets every session of the user, as when its token has expired. */
    @SuppressWarnings("unchecked")
    protected static void forgetSessions(Store.User user) throws ReflectiveOperationException {
        Field tokens = Store.class.getDeclaredField("tokens");
        tokens.setAccessible(true);
        synchronized (server().store()) {
            ((Map<String, String>) tokens.get(server().store())).values().removeIf(user.id::equals);
        }
    }

    /** Signs in through the login screen as a user does and returns the main screen. */
    protected static MainActivity signIn(String tel, String pwd) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.editTel, tel);
        type(login, R.id.editPwd, pwd);
        click(login, R.id.btnLogin);
        return next(login, MainActivity.class);
    }

    /** The text of the view with the id inside root. */
    protected static String textIn(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The window of the showing dialog that holds the view id, the latest first; waits for it. */
    protected static View dialog(int id) {
        View[] found = new View[1];
        idleUntil("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i).getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        idleUntil(child.getLocalClassName() + " finishing", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag of dy pixels over the view: down pulls to refresh, up loads more. */
    protected static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = dy > 0 ? 5 : v.getHeight() - 5;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** What a payment service does once paid: POST /api/notify/pay with the order (oid) or application (pid) id. */
    protected static void notifyPaid(String field, String id) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("shop.baseurl") + "api/notify/pay")
                .openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write((field + "=" + id).getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"code\":\"0\""));
    }

    /** WeChat's answer as it reaches the app: WXPayEntryActivity.onResp. */
    protected static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Alipay's answer as it reaches the app: the result map through AliPayUtils' handler, to the listener. */
    protected static void alipayAnswers(Object listener, String resultStatus) throws ReflectiveOperationException {
        Class<?> cls = Class.forName(AliPayUtils.class.getName() + "$AliPay");
        Constructor<?> make = cls.getDeclaredConstructor();
        Field to = cls.getDeclaredField("aliPayListener");
        Field handler = cls.getDeclaredField("mHandler");
        AccessibleObject.setAccessible(new AccessibleObject[]{make, to, handler}, true);
        Object pay = make.newInstance();
        to.set(pay, listener);
        Message.obtain((Handler) handler.get(pay), 1001, Collections.singletonMap("resultStatus", resultStatus))
                .sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
