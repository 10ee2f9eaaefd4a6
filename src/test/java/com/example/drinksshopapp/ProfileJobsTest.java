/*
 * Robolectric tests of the "mine" tab, the settings screens and the login session. They cover the
 * password reset, the profile header, the nickname and avatar, changing the bound phone, customer
 * service, the FAQ, the update check, the about page, logging out, an expired token and staying
 * signed in across launches. Each test makes a user with newUser, signs in, and reaches the screen
 * under test through mine and settings. It asserts on views, toasts and dialogs, and on the
 * server's Store and the app's LoginHelper and Userinfo singletons. Codes, fresh phones and web
 * page text come from AccountJobsTest's static helpers. The update test changes the shared store's
 * version and puts it back in a finally block.
 */
package com.example.drinksshopapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.drinksshopapp.api.Urls;
import com.example.drinksshopapp.app.LoginHelper;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.ui.activity.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;

import server.Store;

/** The "mine" tab, settings and the session, a password reset from Settings among them. */
public class ProfileJobsTest extends ShopTest {

    /** Opens the "mine" tab (MainFragment3) of the main screen and waits for its header to show the user. */
    static MainActivity mine(MainActivity main, Store.User user) {
        click(main, R.id.item3);
        // Callers read other header fields after this, so it waits until the header shows this
        // user's nickname.
        idleUntil("the profile", () -> user.nickname.equals(text(main, R.id.tvNickName)));
        return main;
    }

    static SettingActivity settings(MainActivity main, Store.User user) {
        click(mine(main, user), R.id.tvSetting);
        return next(main, SettingActivity.class);
    }

    static byte[] fetch(String url) throws Exception {
        // Reads the whole response body. The try-with-resources block closes the stream even when
        // reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A reset from Account and security ends the session and returns to login with the new password. */
    @Test
    public void resetThePasswordFromAccountAndSecurity() {
        Store.User user = newUser("1", false);
        MainActivity main = signIn(user.phone, user.password);
        SettingActivity settings = settings(main, user);
        click(settings, R.id.tv1);
        AccountAndSecurityActivity account = next(settings, AccountAndSecurityActivity.class);
        click(account, R.id.tv2);
        ForgetPwdActivity forget = next(account, ForgetPwdActivity.class);
        type(forget, R.id.editTel, user.phone);
        // The code comes from AccountJobsTest.requestCode, which is given the open reset screen
        // and the phone.
        type(forget, R.id.editCode, AccountJobsTest.requestCode(forget, user.phone));
        type(forget, R.id.editPwd, "another1");
        click(forget, R.id.btnSubmit);
        LoginActivity login = next(forget, LoginActivity.class);
        assertEquals("修改成功", toast());
        // The store's password for this user now matches what was typed.
        assertEquals("another1", user.password);
        // A successful reset finishes every screen of the session, including the main screen, and
        // signs the user out.
        assertTrue(main.isFinishing() && settings.isFinishing() && account.isFinishing() && forget.isFinishing());
        assertFalse(LoginHelper.getInstance().isLogin());
        // The login screen comes up prefilled with the phone and the new password, so a single tap
        // signs in again.
        assertEquals(user.phone, text(login, R.id.editTel));
        assertEquals("another1", text(login, R.id.editPwd));
        click(login, R.id.btnLogin);
        next(login, MainActivity.class);
    }

    @Test
    public void profileHeader() {
        Store.User user = newUser("2", false);
        synchronized (server().store()) {
            user.avatar = null;   // none set: the answer has no avatar
            // A balance of "12.5" is expected as "12.50", so the header formats it with two
            // decimals.
            user.balance = new BigDecimal("12.5");
            // Two cart lines for the same goods with different SKUs, each of 1 piece, give a cart
            // count of 2.
            for (String sku : new String[]{"1", "2"}) {
                Store.CartLine line = new Store.CartLine();
                line.id = "c" + user.phone + sku;
                line.gid = "1";
                line.skuId = sku;
                line.num = 1;
                user.cart.add(line);
            }
        }
        MainActivity main = mine(signIn(user.phone, user.password), user);
        TextView nick = main.findViewById(R.id.tvNickName);
        // Index 2 of the relative compound drawables is the end drawable: a role "2" user gets a
        // badge there, and a role "1" user has none.
        assertNotNull("VIP badge", nick.getCompoundDrawablesRelative()[2]);
        assertEquals("2", text(main, R.id.tvCartNumb));
        assertEquals("12.50", text(main, R.id.tvFenhong));
        // The header's VIP layout is not shown for a user who is already VIP.
        assertFalse(main.findViewById(R.id.layoutVip).isShown());
    }

    @Test
    public void editTheNickname() {
        Store.User user = newUser("1", false);
        MainActivity main = signIn(user.phone, user.password);
        TextView nick = mine(main, user).findViewById(R.id.tvNickName);
        assertNull("no badge for a general user", nick.getCompoundDrawablesRelative()[2]);
        click(main, R.id.tvNickNameClick);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals(user.nickname, text(info, R.id.tvNick));
        click(info, R.id.tvNick);
        EditNickActivity edit = next(info, EditNickActivity.class);
        // An empty nickname is refused with a toast, and the screen stays open.
        click(edit, R.id.btnCommit);
        assertEquals("请输入昵称！！", toast());
        type(edit, R.id.editNick, "奶茶控");
        click(edit, R.id.btnCommit);
        idleUntil("the change", edit::isFinishing);
        assertEquals("修改成功！！", toast());
        assertEquals("奶茶控", user.nickname);
        // Both the info screen and the main header update. The header is checked through the
        // TextView kept from before the edit.
        idleUntil("the new nickname shown", () -> "奶茶控".equals(text(info, R.id.tvNick))
                && "奶茶控".equals(nick.getText().toString()));
    }

    @Test
    public void uploadAnAvatar() throws Exception {
        Store.User user = newUser("1", false);
        MainActivity main = signIn(user.phone, user.password);
        click(mine(main, user), R.id.ivAvatarClick);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        click(info, R.id.ivAvatar);
        // The avatar tap starts a content picker for a result. The test answers it with a file it
        // wrote to the app's files directory.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = new File(info.getFilesDir(), "me.png");
        byte[] bytes = "a picture of me".getBytes("UTF-8");
        Files.write(picked.toPath(), bytes);
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The server stores an upload/ path once the picked file has been uploaded.
        idleUntil("the avatar on the server", () -> user.avatar.startsWith("upload/"));
        ImageView avatar = info.findViewById(R.id.ivAvatar);
        String shown;
        synchronized (server().store()) { // holds my/user back: the avatar drawn right after the change
            idleUntil("the new avatar drawn", () -> glideModel(avatar).endsWith(user.avatar));
            shown = glideModel(avatar);
        }
        // The image requested from Glide is the server base URL followed by the stored path.
        assertEquals(Urls.BASEURL + user.avatar, shown);
        // Downloading that URL returns exactly the bytes that were picked.
        assertArrayEquals(bytes, fetch(Urls.BASEURL + user.avatar));
        idleUntil("my/user returns it", () -> Userinfo.getInstance().getUSerAvatar().equals(Urls.BASEURL + user.avatar));
    }

    /** What the view's last Glide request loads. */
    static String glideModel(ImageView view) {
        // The Glide request is kept in the view tag under this id. With no tag, the method returns
        // "" so the polling condition just fails and tries again.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) return "";
        try {
            // The request's model is read through a private field named "model". A missing field
            // turns into an AssertionError that fails the test.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void changeTheBoundPhone() {
        Store.User user = newUser("1", false);
        SettingActivity settings = settings(AccountJobsTest.signInRemembering(user), user);
        click(settings, R.id.tv1);
        AccountAndSecurityActivity account = next(settings, AccountAndSecurityActivity.class);
        idleUntil("the bound phone", () -> user.phone.equals(text(account, R.id.tv1)));
        click(account, R.id.tv1);
        ChangeTelActivity change = next(account, ChangeTelActivity.class);

        // The phone of a second user counts as taken, so the server refuses it.
        String taken = newUser("1", false).phone;
        type(change, R.id.tvTel, taken);
        type(change, R.id.editCode, AccountJobsTest.requestCode(change, taken));
        click(change, R.id.btnSubmit);
        idleUntil("the refusal", () -> "该手机号已被其他账号使用".equals(toast()));

        // user.phone changes with the store record, so the old phone is saved first to check that
        // it no longer finds a user.
        String old = user.phone;
        String phone = AccountJobsTest.freshPhone();
        type(change, R.id.tvTel, phone);
        type(change, R.id.editCode, AccountJobsTest.requestCode(change, phone));
        click(change, R.id.btnSubmit);
        idleUntil("the change", change::isFinishing);
        assertEquals("更改手机号成功！！", toast());
        assertEquals(phone, user.phone);
        assertNull(server().store().user(old));
        // The change screen's result is handed to the account screen by hand, so the account
        // screen shows the new phone.
        shadowOf(account).receiveResult(new Intent(account, ChangeTelActivity.class), shadowOf(change).getResultCode(),
                shadowOf(change).getResultIntent());
        assertEquals(phone, text(account, R.id.tv1));

        // A fresh login screen is prefilled with the new phone and the remembered password, and
        // signing in with them works.
        LoginActivity again = launch(LoginActivity.class);
        assertEquals(phone, text(again, R.id.editTel));
        assertEquals(user.password, text(again, R.id.editPwd));
        click(again, R.id.btnLogin);
        next(again, MainActivity.class);
    }

    @Test
    public void callCustomerService() {
        Store.User user = newUser("1", false);
        MainActivity main = signIn(user.phone, user.password);
        click(mine(main, user), R.id.tvKefu);
        View dialog = dialog(R.id.btnTel);
        // The dialog shows the store's service phone, and its button starts an ACTION_DIAL intent
        // with a tel: URI. That intent is found on the application, not on the main activity.
        assertEquals(server().store().servicePhone, textIn(dialog, R.id.tvTel));
        dialog.findViewById(R.id.btnTel).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + server().store().servicePhone, dial.getData().toString());
    }

    @Test
    public void commonQuestions() {
        Store.User user = newUser("1", false);
        MainActivity main = signIn(user.phone, user.password);
        click(mine(main, user), R.id.tvQuestion);
        CommonQuestionActivity list = next(main, CommonQuestionActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Store.Question second = server().store().questions.get(1);
        // The number of laid-out rows equals the store's question count, so every question is
        // shown.
        idleUntil("the questions", () -> rows.getChildCount() == server().store().questions.size());
        assertTrue(texts(rows).contains(second.name));
        // Tapping the second row opens a web page with the title and content of the second store
        // question.
        rows.getChildAt(1).performClick();
        WebViewActivity answer = next(list, WebViewActivity.class);
        assertEquals("问题详情", text(answer, R.id.tvTitle));
        assertTrue(AccountJobsTest.webContent(answer).contains(second.content));
    }

    @Test
    public void checkForAnUpdate() throws Exception {
        Store.User user = newUser("1", false);
        SettingActivity settings = settings(signIn(user.phone, user.password), user);
        // a tap before the version has arrived does nothing, so the user taps again
        idleUntil("the up-to-date toast", () -> {
            settings.findViewById(R.id.tv2).performClick();
            return "已是最新版本!!".equals(toast());
        });
        // The label has no suffix while the app is up to date.
        assertEquals("版本更新", text(settings, R.id.tvVersion));

        Store.Version version = server().store().version;
        String given = version.apk;
        // Raising the server's version makes the app see a newer release. The finally block
        // restores both fields, because the store is shared with other tests.
        synchronized (server().store()) {
            version.versions = 6;
        }
        try {
            MainActivity main = signIn(user.phone, user.password);
            // Signing in with a newer version available shows an update dialog on the main screen,
            // which the test cancels.
            View onStart = dialog(R.id.tvContent);
            assertEquals("有新版本", textIn(onStart, R.id.tvContent));
            onStart.findViewById(R.id.tvCancel).performClick();
            SettingActivity newer = settings(main, user);
            idleUntil("the version label", () -> "版本更新(有新版本)".equals(text(newer, R.id.tvVersion)));
            click(newer, R.id.tv2);
            View dialog = dialog(R.id.tvConfirm);
            assertEquals("有新版本", textIn(dialog, R.id.tvContent));
            // External storage is reported as mounted before the download starts, because the apk
            // is written there.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            dialog.findViewById(R.id.tvConfirm).performClick();
            Intent[] install = new Intent[1];
            // The array lets the polling lambda keep the intent it found.
            idleUntil("the installer", () -> (install[0] = shadowOf(newer).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The installer gets a FileProvider URI under the app's authority that points at the
            // downloaded apk.
            assertEquals("com.example.drinksshopapp.fileProvider", install[0].getData().getAuthority());
            assertTrue(install[0].getData().getPath().endsWith("/YinLiangShangCheng.apk"));
            File apk = new File(Environment.getExternalStorageDirectory(), "townnet/apk/YinLiangShangCheng.apk");
            assertEquals(fetch(Urls.BASEURL + version.apk).length, apk.length()); // its zip entry's time differs

            synchronized (server().store()) {
                version.apk = "apk/gone";   // a download that fails closes the progress and says so
            }
            SettingActivity failing = settings(main, user);
            idleUntil("the version", () -> "版本更新(有新版本)".equals(text(failing, R.id.tvVersion)));
            click(failing, R.id.tv2);
            dialog(R.id.tvConfirm).findViewById(R.id.tvConfirm).performClick();
            idleUntil("the failure", () -> "下载失败".equals(toast()));
            // After the failed download, the latest dialog, the progress dialog, is no longer
            // showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            synchronized (server().store()) {
                version.versions = 5;
                version.apk = given;
            }
        }
    }

    @Test
    public void aboutUs() {
        Store.User user = newUser("1", false);
        SettingActivity settings = settings(signIn(user.phone, user.password), user);
        click(settings, R.id.tv5);
        WebViewActivity about = next(settings, WebViewActivity.class);
        assertEquals("关于我们", text(about, R.id.tvTitle));
        // The about page shows the store's "about" content inside the web view.
        assertTrue(AccountJobsTest.webContent(about).contains(server().store().pages.get("about")));
    }

    @Test
    public void logOut() {
        Store.User user = newUser("1", false);
        MainActivity main = signIn(user.phone, user.password);
        SettingActivity settings = settings(main, user);
        click(settings, R.id.tv6);
        View dialog = dialog(R.id.tvConfirm);
        assertEquals("确定退出登录？", textIn(dialog, R.id.tvContent));
        // Confirming the log-out finishes the main and settings screens and clears the login
        // state. The phone stays prefilled on the login screen.
        dialog.findViewById(R.id.tvConfirm).performClick();
        LoginActivity login = next(settings, LoginActivity.class);
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertFalse(LoginHelper.getInstance().isLogin());
        assertEquals(user.phone, text(login, R.id.editTel));
    }

    @Test
    public void sessionExpired() throws Exception {
        Store.User user = newUser("1", false);
        MainActivity main = signIn(user.phone, user.password);
        mine(main, user);
        // Once the server forgets the user's sessions, the next request that needs the token, made
        // by the settings screen, answers with the token-expired dialog. Confirming it leads to
        // login.
        forgetSessions(user);
        click(main, R.id.tvSetting);
        SettingActivity settings = next(main, SettingActivity.class);
        View dialog = dialog(R.id.tvConfirm);
        assertEquals("token失效请重新登录！！", textIn(dialog, R.id.tvContent));
        dialog.findViewById(R.id.tvConfirm).performClick();
        LoginActivity login = next(settings, LoginActivity.class);
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }

    /** Asks the login screen to sign in with a wrong password and checks it stays, with no other screen or dialog. */
    static void staysOnLogin(LoginActivity login) {
        // A wrong password keeps the user on login: there is a toast, no new activity and no
        // fragment.
        type(login, R.id.editPwd, "wrong-password");
        clickForToast(login, R.id.btnLogin, "密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }

    /** The launcher uses the kept session; after log-out, or with a token the server forgot, it shows login. */
    @Test
    public void staySignedInAcrossStarts() throws Exception {
        Store.User user = newUser("1", false);
        signIn(user.phone, user.password);
        // With a session kept from the earlier sign-in, the launcher goes straight to the main
        // screen and finishes itself.
        Activity start = startFromLauncher();
        MainActivity main = next(start, MainActivity.class);
        assertTrue(start.isFinishing());
        mine(main, user);

        SettingActivity settings = settings(main, user);
        click(settings, R.id.tv6);
        dialog(R.id.tvConfirm).findViewById(R.id.tvConfirm).performClick();
        next(settings, LoginActivity.class);
        // After logging out, the launcher shows the login screen instead.
        staysOnLogin((LoginActivity) startFromLauncher());

        signIn(user.phone, user.password);
        idleUntilAnswered();   // the main screen's own requests come back before the token goes
        // The session is forgotten only on the server. The launcher still tries the kept token,
        // gets the expired dialog, and confirming it leads to a login screen.
        forgetSessions(user);
        start = startFromLauncher();
        View dialog = dialog(R.id.tvConfirm);
        assertEquals("token失效请重新登录！！", textIn(dialog, R.id.tvContent));
        dialog.findViewById(R.id.tvConfirm).performClick();
        staysOnLogin(next(start, LoginActivity.class));
    }
}
