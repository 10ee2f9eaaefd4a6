/*
 * Callers fill a RequestOption and pass it to postStringCallback for a URL-encoded form, or to
 * postFileCallback for a multipart form with at most one file. Both build their fields through
 * fields() and hand the body to send(). send() starts the call from the main thread and posts
 * every result back through mainHandler, where deal() reads the JSON envelope. The exitDialog and
 * exitActivity statics are shared by all requests and stop repeated 401 replies from stacking
 * dialogs over one activity.
 */
package com.example.drinksshopapp.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.example.drinksshopapp.app.MyApplication;
import com.example.drinksshopapp.ui.dialog.ExitDialog;
import com.example.drinksshopapp.utils.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Posts ApiUtil's requests on OkHttp and hands the answer to the request's IPostJsonStringCb.
 * The HTTP runs on OkHttp's threads; every callback runs on the main thread.
 * Envelope {code, msg, data}: code "0" -> onSuccess(body, data as text), "2" -> onEmpty,
 * "401" -> ExitDialog over the current activity, any other code -> toast of msg and onOther(body).
 * Transport failure or a non-200 answer -> onError. onFinish follows every outcome once.
 */
public class OkGoUtils {

    /**
     * Codes are compared as text. Because text() renders JSON primitives with getAsString, a code
     * sent as the number 0 still becomes "0" and matches.
     */
    private static final String CODE_SUCCESS = "0";
    private static final String CODE_EMPTY = "2";
    private static final String CODE_TOKEN = "401";

    /**
     * One client serves every request, so its connection pool and dispatcher threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * This handler is bound to the main looper. Every outcome below reaches the callback through
     * it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These are weak references so that a closed dialog or activity can be collected.
     * showExitDialog sets both together and reads both together.
     */
    private static WeakReference<ExitDialog> exitDialog;
    private static WeakReference<Activity> exitActivity;

    public static class RequestOption {
        public String token;
        public String url;
        public Map<String, String> params;
        public String fileKey;
        public File paramFile;
        public IPostJsonStringCb iPostJsonStringCb;
        /**
         * When true, deal() dispatches on code and msg. When false it skips that step and hands
         * the body and its data member to onSuccess, whatever they hold.
         */
        public boolean isNormalDeal = true;
    }

    /**
     * Sends the fields URL-encoded. Any fileKey or paramFile set in option is ignored on this
     * path.
     */
    public static void postStringCallback(RequestOption option) {
        Map<String, String> fields = fields(option);
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        send(option, builder.build());
    }

    public static void postFileCallback(RequestOption option) {
        Map<String, String> fields = fields(option);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // Without a file, only the text fields are added as parts.
        if (option.paramFile != null) {
            // The type is guessed from the file name's extension, for example photo.jpg gives
            // image/jpeg. A name the lookup cannot map falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(option.paramFile.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            builder.addFormDataPart(option.fileKey, option.paramFile.getName(),
                    RequestBody.create(mediaType, option.paramFile));
        }
        send(option, builder.build());
    }

    /**
     * The form fields: the params (entries without a value are left out) plus "token" when set.
     */
    private static Map<String, String> fields(RequestOption option) {
        // A LinkedHashMap keeps the order of the params in the body. If params already has a
        // "token" key, option.token replaces its value and the key stays in its first position.
        Map<String, String> fields = new LinkedHashMap<>();
        if (option.params != null) {
            for (Map.Entry<String, String> entry : option.params.entrySet()) {
                // Entries with a null key or a null value are dropped here, so the form builders
                // never receive them.
                if (entry.getKey() != null && entry.getValue() != null) {
                    fields.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (option.token != null) {
            fields.put("token", option.token);
        }
        return fields;
    }

    private static void send(RequestOption option, RequestBody body) {
        IPostJsonStringCb cb = option.iPostJsonStringCb;
        okhttp3.Request request = new okhttp3.Request.Builder().url(option.url).post(body).build();
        // Wrapped in a Runnable so that onStart and enqueue both run on the main thread, whatever
        // thread the caller was on.
        Runnable start = () -> {
            if (cb != null) {
                // onStart receives a fresh, empty OkGo Request, not the OkHttp request that is
                // actually sent.
                cb.onStart(new Request<String, Request>());
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure, onError and then onFinish run on the main thread with
                    // an empty Response.
                    mainHandler.post(() -> error(cb, new Response<>()));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    int code = response.code();
                    String text;
                    try {
                        // string() blocks and can be read only once, so the body is read here on
                        // OkHttp's thread. A null body becomes empty text.
                        text = response.body() == null ? "" : response.body().string();
                    } catch (IOException e) {
                        mainHandler.post(() -> error(cb, new Response<>()));
                        return;
                    } finally {
                        // The close runs on every path, releasing the connection once the body has
                        // been copied into text or has failed.
                        response.close();
                    }
                    mainHandler.post(() -> {
                        // Only an exact 200 is treated as success. Any other status, 201 or 304
                        // included, goes to onError without reading the envelope.
                        if (code == 200) {
                            deal(cb, option.isNormalDeal, text);
                        } else {
                            error(cb, new Response<>());
                        }
                    });
                }
            });
        };
        // On the main thread, start runs at once; from any other thread it is posted, so onStart
        // always arrives on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            mainHandler.post(start);
        }
    }

    /**
     * Every failure path ends here. Nothing happens without a callback; otherwise onError runs and
     * then onFinish, in that order.
     */
    private static void error(IPostJsonStringCb cb, Response<String> response) {
        if (cb == null) {
            return;
        }
        cb.onError(response);
        cb.onFinish();
    }

    private static void deal(IPostJsonStringCb cb, boolean isNormalDeal, String body) {
        if (cb == null) {
            return;
        }
        // envelope stays null when the body parses to something other than an object, such as an
        // array or a bare string. text() then yields "" for every key.
        JsonObject envelope = null;
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                envelope = element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // With isNormalDeal false, a parse failure is not an error. envelope stays null, and
            // onSuccess later gets the raw body with "" as data.
            if (isNormalDeal) {
                error(cb, new Response<>());
                return;
            }
        }
        if (!isNormalDeal) {
            cb.onSuccess(body, text(envelope, "data"));
            cb.onFinish();
            return;
        }
        // Example: for {"code":0,"data":{"id":5}}, code becomes "0", so onSuccess receives the
        // whole body and the text {"id":5}.
        String code = text(envelope, "code");
        if (CODE_SUCCESS.equals(code)) {
            cb.onSuccess(body, text(envelope, "data"));
        } else if (CODE_EMPTY.equals(code)) {
            cb.onEmpty();
        } else if (CODE_TOKEN.equals(code)) {
            // On 401, onFinish is the only callback method that runs afterwards, so the caller
            // sees neither success nor error.
            showExitDialog();
        } else {
            String msg = text(envelope, "msg");
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg);
            }
            // This branch also covers a missing or null code, which text() turns into "" so that
            // it matches none of the three codes above.
            cb.onOther(body);
        }
        // Reached after each of the four branches, so in normal mode onFinish fires exactly once
        // for each parsed reply.
        cb.onFinish();
    }

    /**
     * A member of the envelope as text: a string unquoted, a number or boolean as written,
     * an object or array as JSON, null or absent as "".
     */
    private static String text(JsonObject envelope, String key) {
        if (envelope == null) {
            return "";
        }
        JsonElement element = envelope.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }

    /**
     * Shows ExitDialog over the current activity, once while one is still up there.
     */
    private static void showExitDialog() {
        // This uses the activity that MyApplication records as current. Nothing is shown if that
        // activity is not a FragmentActivity or is already finishing.
        Activity activity = MyApplication.getInstance().getActivityState().current();
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        ExitDialog shown = exitDialog == null ? null : exitDialog.get();
        // A second dialog is skipped only while the earlier one is alive over this same activity.
        // A different activity, or a destroyed dialog, lets a new one show.
        if (shown != null && exitActivity.get() == activity
                && shown.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Once the fragment manager's state is saved, no dialog is shown, and this 401 reply then
        // shows nothing at all.
        if (manager.isStateSaved()) {
            return;
        }
        ExitDialog dialog = ExitDialog.newInstance(false);
        // Both references are set before show(), so a 401 that arrives right after finds this
        // dialog and returns early.
        exitDialog = new WeakReference<>(dialog);
        exitActivity = new WeakReference<>(activity);
        dialog.show(manager);
    }
}
