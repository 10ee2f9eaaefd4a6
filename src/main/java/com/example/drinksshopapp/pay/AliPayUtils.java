/*
 * Starts an Alipay payment and reports its outcome to the calling Activity. aliPay creates a fresh
 * AliPay per call, runs PayTask.payV2 (which returns the result map directly) on a new thread,
 * then posts that map to mHandler. The handler reads resultStatus and calls the Activity's
 * AliPayListener methods, but only if the Activity implements that interface.
 */
package com.example.drinksshopapp.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayUtils {
    private static final int SDK_PAY_FLAG = 1001;

    public static void aliPay(Activity activity, String payMsg) {
        new AliPay().aliPay(activity, payMsg);
    }

    static class AliPay {
        private AliPayListener aliPayListener;

        public void aliPay(Activity activity, String payMsg) {
            if (activity instanceof AliPayListener) {
                aliPayListener = (AliPayListener) activity;//实现了AliPayListener接口时接收支付结果
            }
            Runnable payRunnable = () -> {//该 Runnable 被传递给一个新线程执行，用于处理支付逻辑.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payMsg, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        /**
         * Created by the no-argument Handler constructor while AliPay is being constructed, so it
         * is bound to the Looper of the thread that called aliPay; results from the pay thread are
         * delivered there.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String resultStatus = (String) ((Map) msg.obj).get("resultStatus");
                // 判断resultStatus 为9000则代表支付成功
                if (resultStatus != null) {
                    // Status 9000 goes to onSuccess, 6001 to onCancel, and any other value to
                    // onError with the status; a missing status triggers no callback.
                    switch (resultStatus) {
                        case "9000":
                            if (aliPayListener != null) {
                                aliPayListener.onSuccess();
                            }
                            break;
                        case "6001":
                            if (aliPayListener != null) {
                                aliPayListener.onCancel();
                            }
                            break;
                        default:
                            if (aliPayListener != null) {
                                aliPayListener.onError(resultStatus);
                            }
                            break;
                    }
                }
            }
        };
    }

    public interface AliPayListener {
        void onSuccess();

        void onError(String resultStatus);

        void onCancel();
    }

}
