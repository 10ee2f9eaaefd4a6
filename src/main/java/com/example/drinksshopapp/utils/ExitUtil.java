/*
 * Guards repeated taps with static flags that a delayed Handler message clears. Each guard is
 * keyed by an int index in the shared map, and the exit prompt uses its own isExit flag with
 * message code 0. The two tap methods send a message whose what and obj both equal the index, and
 * handleMessage resets that map entry when the message comes due.
 */
package com.example.drinksshopapp.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.drinksshopapp.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class ExitUtil {

    private static boolean isExit;

    /**
     *  同时需要点击按钮 都不能超过1秒
     */

    private static Map<Integer, Boolean> map = new HashMap<>();

    /**
     * Runs the listener only on the first tap. Each later tap while the flag is set pushes the
     * reset back a full second, so the action can fire again only after one second with no taps.
     */
    public static void banDoubleClick(int index, ExitListener exitListener) {
        if (map.get(index) != null && map.get(index)) {
            handler.removeMessages(index);
            handler.sendMessageDelayed(handler.obtainMessage(index, index), 1000);
        } else {
            map.put(index, true);
            handler.sendMessageDelayed(handler.obtainMessage(index, index), 1000);
            exitListener.exit();
        }
    }

    /**
     *  同时需要点击按钮 都不能超过2秒
     */

    public static final int MSG_CODE_REGISTER = 1;

    public static final int MSG_CODE_FIND_PWD = 2;

    /**
     * The reverse of banDoubleClick: the first tap only arms the flag and schedules its reset, and
     * a tap within two seconds runs the listener.
     */
    public static void doubleClick(int index, ExitListener exitListener) {
        if (map.get(index) != null && map.get(index)) {
            exitListener.exit();
        } else {
            map.put(index, true);
            handler.sendMessageDelayed(handler.obtainMessage(index, index), 2000);
        }
    }

    /**
     *  表示需要点击2次才会走结果
     */

    public static void exit(ExitListener exitListener) {
        // The first call shows the prompt and sets isExit for two seconds, and a second call
        // inside that window runs the listener.
        if (!isExit) {
            isExit = true;
            Toast.makeText(MyApplication.getInstance(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            exitListener.exit();
        }
    }

    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 退出提示的消息不带 obj
            int index = msg.obj != null ? (int) msg.obj : 0;

            // Code 0 comes from exit() and clears isExit. For other codes the map entry is cleared
            // only when what matches obj, as the tap methods send both as the index.
            if (msg.what == 0) {
                isExit = false;
            } else if (msg.what == index) {
                map.put(index, false);
            }
        }
    };

    public interface ExitListener {
        void exit();
    }
}
