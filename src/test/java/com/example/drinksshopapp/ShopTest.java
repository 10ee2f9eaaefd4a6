package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.ui.activity.LoginActivity;
import com.example.drinksshopapp.ui.activity.MainActivity;
import com.example.drinksshopapp.utils.ActivityManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
