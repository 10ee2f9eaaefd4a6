package com.example.drinksshopapp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtil {

    private static final String TAG = "ImageUtil.PhotoFragment";

    public interface PhotoListener {
        void onPhoto(File file);
    }

    /**
     * Lets the user pick one image; listener gets it as a file in the app's cache directory.
     */
    public static void getPhoto(AppCompatActivity activity, PhotoListener listener) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PhotoFragment fragment = (PhotoFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PhotoFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.pick(listener);
    }

    /**
     * A fragment without a view that starts the picker and receives its result.
     */
    public static class PhotoFragment extends Fragment {

        private static final int REQUEST_PICK = 0x123;

        private PhotoListener listener;

        void pick(PhotoListener listener) {
            this.listener = listener;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                ToastUtils.show("无法打开相册");
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK
                    || data == null || data.getData() == null || listener == null) {
                return;
            }
            File file = copyToCache(data.getData());
            if (file != null) {
                listener.onPhoto(file);
            }
        }

        private File copyToCache(Uri uri) {
            String extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(requireContext().getContentResolver().getType(uri));
            File file = new File(requireContext().getCacheDir(),
                    "photo_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                return file;
            } catch (IOException | SecurityException e) {
                ToastUtils.show("图片读取失败");
                return null;
            }
        }
    }
}
