/*
 * Robolectric tests that drive the account screens against the test server. Each test launches an
 * activity, types into fields and clicks. It then either asserts a toast at once or waits with
 * idleUntil for a reply, checking the outcome in the server's Store and log. The helpers here
 * request an SMS code, read a loaded page and sign in with the password remembered, and the tests
 * reuse them.
 */
package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.example.drinksshopapp.ui.activity.ForgetPwdActivity;
import com.example.drinksshopapp.ui.activity.LoginActivity;
import com.example.drinksshopapp.ui.activity.MainActivity;
import com.example.drinksshopapp.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

/** Log in, register, reset the password, the two agreements; the remembered password and the code countdown. */
public class AccountJobsTest extends ShopTest {

    /** A phone number no user holds yet. */
    static String freshPhone() {
        synchronized (server().store()) {
            // The number is 166 followed by the user count padded to eight digits; for example, 12
            // users give 16600000012. The count is read under the store's lock.
            return String.format("166%08d", server().store().users.size());
        }
    }

    /** Taps "获取验证码" and waits for the code the server logged for the phone and for the countdown. */
    static String requestCode(Activity activity, String phone) {
        // The code held before the tap is kept so an older code is not taken for the new one. The
        // wait also needs the button to show a countdown such as 59s.
        String before = server().smsCode(phone);
        click(activity, R.id.tvCode);
        idleUntil("the SMS code for " + phone, () -> server().smsCode(phone) != null
                && !server().smsCode(phone).equals(before) && text(activity, R.id.tvCode).endsWith("s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button's 1 s double-tap guard
        return server().smsCode(phone);
    }

    static String webContent(Activity activity) {
        WebView web = activity.findViewById(R.id.webView);
        // The page arrives asynchronously, and the recorded data is the whole loaded page, so
        // callers test it with contains.
        idleUntil("the page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Signs in through the login screen with "remember password" ticked. */
    static MainActivity signInRemembering(Store.User user) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.editTel, user.phone);
        type(login, R.id.editPwd, user.password);
        ((CheckBox) login.findViewById(R.id.checkbox2)).setChecked(true);
        click(login, R.id.btnLogin);
        return next(login, MainActivity.class);
    }

    @Test
    public void logIn() {
        Store.User user = newUser("1", false);
        LoginActivity login = launch(LoginActivity.class);
        // With both fields empty the phone message comes first; the password message comes only
        // once a phone is typed.
        type(login, R.id.editTel, "");
        type(login, R.id.editPwd, "");
        click(login, R.id.btnLogin);
        assertEquals("请输入手机号！", toast());
        type(login, R.id.editTel, user.phone);
        click(login, R.id.btnLogin);
        assertEquals("请输入密码！", toast());
        type(login, R.id.editPwd, "wrong-password");
        click(login, R.id.btnLogin);
        // The server refuses the wrong password, so the test waits for that toast rather than
        // asserting it at once.
        idleUntil("the refusal", () -> "密码错误".equals(toast()));

        type(login, R.id.editPwd, user.password);
        click(login, R.id.btnLogin);
        MainActivity main = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(main.findViewById(R.id.bottomSheet).isShown());
    }

    @Test
    public void registerWithTheSmsCode() {
        String phone = freshPhone();
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btnRegister);
        assertTrue(login.findViewById(R.id.layoutCode).isShown());
        type(login, R.id.editTel, phone);
        // A code can be asked for while the password is still empty.
        type(login, R.id.editPwd, "");
        String code = requestCode(login, phone);
        assertTrue(server().log().contains("SMS code for " + phone + ": " + code));

        type(login, R.id.editCode, code);
        type(login, R.id.editPwd, "secret1");
        click(login, R.id.btnRegister);
        // With the code and password filled in, registration is still held back until the
        // agreements box is ticked.
        assertEquals("请阅读《隐私协议》和《用户协议》！", toast());
        ((CheckBox) login.findViewById(R.id.checkbox1)).setChecked(true);
        click(login, R.id.btnRegister);
        idleUntil("the registration", () -> "注册成功！！".equals(toast()));
        // Success hides the code row and returns the screen to log-in mode with the phone and
        // password still typed, which the login at the end relies on.
        assertEquals(View.GONE, login.findViewById(R.id.layoutCode).getVisibility());
        assertEquals("secret1", server().store().user(phone).password);

        click(login, R.id.btnLogin);
        next(login, MainActivity.class);
    }

    @Test
    public void registerRefusesAWrongCodeAndATakenPhone() {
        String phone = freshPhone();
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btnRegister);
        ((CheckBox) login.findViewById(R.id.checkbox1)).setChecked(true);
        type(login, R.id.editTel, phone);
        requestCode(login, phone);
        type(login, R.id.editPwd, "secret1");
        type(login, R.id.editCode, "x");
        click(login, R.id.btnRegister);
        idleUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertNull(server().store().user(phone));
        // The code field still holds x, yet the taken-phone refusal is the one the test waits for.
        type(login, R.id.editTel, newUser("1", false).phone);
        type(login, R.id.editPwd, "secret1");
        click(login, R.id.btnRegister);
        idleUntil("the refusal", () -> "该手机号已注册".equals(toast()));
    }

    @Test
    public void resetThePasswordFromTheLoginScreen() {
        Store.User user = newUser("1", false);
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tvFindPwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        ShadowToast.reset();   // with no number each tap toasts, but not one within 1 s of the tap before
        // Taps fall at 0, 500, 1200 and 1600 ms. Each comes under 1 s after the one before, so
        // only the first toasts, even though the third is 1.2 s after it.
        for (int ms : new int[]{0, 500, 700, 400}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            forget.findViewById(R.id.tvCode).performClick();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        // Waits out the guard so the real code request below is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(forget, R.id.editTel, user.phone);
        type(forget, R.id.editCode, requestCode(forget, user.phone));
        type(forget, R.id.editPwd, "newpass1");
        click(forget, R.id.btnSubmit);
        idleUntil("the reset", forget::isFinishing);
        assertEquals("修改成功", toast());
        // The test holds the User object the store changed, so the new password shows on it
        // directly.
        assertEquals("newpass1", user.password);

        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        // Robolectric does not hand the finished screen's result back by itself, so it is
        // delivered to the login screen here, which then fills in the phone and the new password.
        shadowOf(login).receiveResult(new Intent(login, ForgetPwdActivity.class), Activity.RESULT_OK,
                shadowOf(forget).getResultIntent());
        assertEquals(user.phone, text(login, R.id.editTel));
        assertEquals("newpass1", text(login, R.id.editPwd));
        click(login, R.id.btnLogin);
        next(login, MainActivity.class);
    }

    /** One phone number keys both the remembered password and the time its last code was sent. */
    @Test
    public void rememberedPasswordAndCodeCountdownLiveSideBySide() {
        Store.User user = newUser("1", false);
        signInRemembering(user);
        LoginActivity again = launch(LoginActivity.class);
        assertEquals(user.phone, text(again, R.id.editTel));
        assertEquals(user.password, text(again, R.id.editPwd));
        click(again, R.id.btnRegister);
        // Switches to register mode and requests a code for the phone whose password is
        // remembered, so both values are now stored under that number.
        requestCode(again, user.phone);

        LoginActivity third = launch(LoginActivity.class);
        // A third screen shows the remembered password, the ticked box and a running countdown
        // together, with none overwriting another.
        assertEquals(user.password, text(third, R.id.editPwd));
        assertTrue(((CheckBox) third.findViewById(R.id.checkbox2)).isChecked());
        assertTrue(text(third, R.id.tvCode), text(third, R.id.tvCode).matches("\\d+s"));
        // While the countdown runs, the code button takes no taps.
        assertFalse(third.findViewById(R.id.tvCode).isClickable());

        // Once the countdown is over, the next tap asks for a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(third, R.id.tvCode));
        requestCode(third, user.phone); // waits for a new code
    }

    @Test
    public void privacyPolicyAndUserAgreement() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tvXieyi1);
        WebViewActivity privacy = next(login, WebViewActivity.class);
        assertEquals("隐私协议", text(privacy, R.id.tvTitle));
        assertTrue(webContent(privacy).contains(server().store().pages.get("privacy")));
        // The second link is tapped on the same login screen, and each link opens its own
        // WebViewActivity.
        click(login, R.id.tvXieyi2);
        WebViewActivity agreement = next(login, WebViewActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tvTitle));
        assertTrue(webContent(agreement).contains(server().store().pages.get("agreement")));
    }
}
