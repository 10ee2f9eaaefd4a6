/*
 * Replacement of RxPicker for this build: lets the user pick an image with the system's content
 * picker (ACTION_GET_CONTENT, image/*), started from a headless fragment of the activity; the
 * returned content Uri is copied into the app's cache directory and the copy is emitted, as a
 * one-item List<ImageItem>, by the RxJava Observable that start() returns (on the main thread; it
 * just completes if the user cancels). The app only ever picks one image.
 *   RxPicker.init(loader);                                    // once, e.g. in the Application
 *   RxPicker.of().single(true).start(activity).subscribe(items -> items.get(0).getPath());
 */
package com.caimuhao.rxpicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caimuhao.rxpicker.bean.ImageItem;
import com.caimuhao.rxpicker.utils.RxPickerImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPicker {

    private static final String TAG = "RxPickerFragment";

    private RxPicker() {
    }

    /** The system picker shows its own thumbnails, so the app's image loader is not needed. */
    public static void init(RxPickerImageLoader loader) {
    }

    public static RxPicker of() {
        return new RxPicker();
    }

    /** The app asks for one image (true); that is what the system picker returns. */
    public RxPicker single(boolean single) {
        return this;
    }

    public Observable<List<ImageItem>> start(FragmentActivity activity) {
        return Observable.create(emitter -> {
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment found = fm.findFragmentByTag(TAG);
            PickFragment fragment;
            if (found instanceof PickFragment) {
                fragment = (PickFragment) found;
            } else {
                fragment = new PickFragment();
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            fragment.pick(emitter);
        });
    }

    /** Headless fragment that starts the system picker and receives its result. */
    public static class PickFragment extends Fragment {

        private final SparseArray<ObservableEmitter<List<ImageItem>>> pending = new SparseArray<>();
        private int nextCode = 1;

        @SuppressWarnings("deprecation")
        void pick(ObservableEmitter<List<ImageItem>> emitter) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            int code = nextCode;
            nextCode = nextCode % 0xFF + 1;
            pending.put(code, emitter);
            try {
                startActivityForResult(intent, code);
            } catch (ActivityNotFoundException e) {
                pending.remove(code);
                emitter.onError(e);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ObservableEmitter<List<ImageItem>> emitter = pending.get(requestCode);
            if (emitter == null) return;
            pending.remove(requestCode);
            if (resultCode != Activity.RESULT_OK || data == null) {
                emitter.onComplete();
                return;
            }
            if (data.getData() != null) {
                try {
                    emitter.onNext(Collections.singletonList(
                            new ImageItem(copyToCache(requireContext(), data.getData()).getPath())));
                } catch (IOException | SecurityException e) {
                    emitter.onError(e);
                    return;
                }
            }
            emitter.onComplete();
        }

        private static File copyToCache(Context context, Uri uri) throws IOException {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            File file = new File(context.getCacheDir(),
                    "rxpicker_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) throw new IOException("cannot open " + uri);
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            }
            return file;
        }
    }
}
