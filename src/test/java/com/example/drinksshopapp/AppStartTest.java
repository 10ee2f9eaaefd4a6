/*
 * Starts the app from the manifest's launcher entry under Robolectric's native graphics on a
 * 360x640dp xhdpi screen. It prints the server base URL and the texts on screen, draws the
 * window's decor view into a bitmap saved as a PNG, and checks that the launcher lands on
 * LoginActivity with its login button and phone field shown.
 */
package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The start: MyApplication and the manifest's launcher activity against stubs/server. Prints what the
 * screen shows and writes target/screenshots/start.png. README: mvn test -Dtest=AppStartTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends ShopTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        Activity activity = startFromLauncher();
        // Idling runs the work posted during startup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> cls = activity.getClass();

        View decor = activity.getWindow().getDecorView();
        List<String> shown = texts(decor);
        System.out.println("shop server: " + System.getProperty("shop.baseurl"));
        System.out.println("screen " + cls.getSimpleName() + ": " + shown);
        // The decor must already be laid out: a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // Creates the screenshots folder if it is missing; the result is not checked.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns true when the
            // write succeeds.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot: " + png.getAbsolutePath());

        // Compared by full class name, since the activity comes from the launcher entry, not from
        // a class chosen here.
        assertEquals("com.example.drinksshopapp.ui.activity.LoginActivity", cls.getName());
        assertTrue(activity.findViewById(R.id.btnLogin).isShown());
        assertTrue(shown.toString(), shown.contains("欢迎登录") && activity.findViewById(R.id.editTel).isShown());
    }
}
