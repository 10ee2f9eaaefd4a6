/*
 * Downloads an APK from a URL while a horizontal progress dialog is shown, then passes the saved
 * file to the system installer. updateAPP builds the dialog and starts the inner AsyncTask.
 * doInBackground streams the response to a file and publishes byte counts, onProgressUpdate moves
 * the bar, and onPostExecute closes the dialog and either starts the install intent or shows a
 * failure toast. Each call replaces the dialog and task fields.
 */
package com.example.drinksshopapp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdataAPP {
    private int apkSzie;
    private ProgressDialog pBar;
    private DownloadApkAsyncTask mAsyncTask = null;
    public Context context;
    public UpdataAPP(Context context){
        this.context = context;
    }
    /**
     * Call on the main thread, since it shows a dialog and AsyncTask.execute must be called there.
     * Url becomes params[0].
     */
    public void updateAPP(String Url){
        pBar = new ProgressDialog(context);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setTitle("更新中");
        pBar.setMessage("请稍候...");
        pBar.setCanceledOnTouchOutside(false);
        pBar.setProgress(0);
        // An empty number format hides the current/max count text.
        pBar.setProgressNumberFormat("");
        pBar.show();
        mAsyncTask = new DownloadApkAsyncTask();
        mAsyncTask.execute(Url);

    }

    /**
     * 下载最新的apk程序
     */
    class DownloadApkAsyncTask extends AsyncTask<String, Integer, Integer> {
        /**
         * Result codes returned by doInBackground and checked in onPostExecute.
         */
        private static final int DOWNLOAD_OK = 0;
        private static final int DOWNLOAD_ERROR = 1;
        /**
         * Set on the background thread in doInBackground and read in onPostExecute after that
         * finishes.
         */
        private File apkFile = null;
        private File updateDir = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            pBar.cancel();
            // The intent is started from the stored context, so FLAG_ACTIVITY_NEW_TASK lets it
            // launch even when that context is not an activity.
            if (result == DOWNLOAD_OK) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority is the package name plus .fileProvider. FileProvider throws
                // IllegalArgumentException if no provider with that authority covers the download
                // folder. This runs on every version, before the version check.
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName()+".fileProvider", apkFile);
                //兼容7.0，给目标应用一个临时授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.parse("file://" + apkFile.getPath()), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            } else {
                ToastUtils.show("下载失败");
            }
        }

        @Override
        protected Integer doInBackground(String... params) {
            int updateTotalSize = 0;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Only connecting is limited to 15 seconds; no read timeout is set here.
                conn.setConnectTimeout(1000 * 15);
                InputStream is = conn.getInputStream();
                // getContentLength returns -1 when the server sends no length. The value becomes
                // both the bar maximum and apkSzie.
                updateTotalSize = conn.getContentLength();
                apkSzie = updateTotalSize;
                pBar.setMax(updateTotalSize);
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState())) {
                    // External storage when it is mounted, otherwise a folder under the app's data
                    // path. mkdirs below creates whichever one is chosen.
                    updateDir = new File(Environment.getExternalStorageDirectory().getPath() + "/townnet/apk/");
                } else {
                    updateDir = new File("/data/data/" + context.getPackageName() + "/apk/");
                }

                if (!updateDir.exists()) {
                    updateDir.mkdirs();
                }
                apkFile = new File(updateDir.getPath(), "YinLiangShangCheng.apk");
                // An earlier download is deleted so the new bytes go into a fresh file.
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                //更改权限
                try {
                    // Runs chmod on the folder and file paths. A failure here is only printed, and
                    // the download continues.
                    Runtime.getRuntime().exec("chmod 705 " + updateDir.getPath());
                    Runtime.getRuntime().exec("chmod 604 " + apkFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                byte[] buf = new byte[1024];
                // 创建一个文件
                FileOutputStream apkOut = new FileOutputStream(apkFile);
                int count = 0;
                int progress = 0;
                // Copies in 1 KB chunks. progress is the running byte total, for example 3072
                // after three full reads, and that total is what the bar shows against the content
                // length.
                while ((count = is.read(buf)) != -1) {
                    apkOut.write(buf, 0, count);
                    progress += count;
                    int percent = progress * 100 / updateTotalSize;
                    publishProgress(progress);
                }
                is.close();
                apkOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                return DOWNLOAD_ERROR;
            }

            return DOWNLOAD_OK;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            pBar.setProgress(values[0]);
            // Closes the dialog as soon as the byte count reaches the reported size. onPostExecute
            // then cancels it a second time.
            if (pBar.getProgress() == apkSzie) {
                pBar.cancel();
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // When the task is cancelled, onPostExecute does not run, so no install or toast
            // follows; only the dialog is closed.
            if(pBar != null){
                pBar.cancel();
            }
        }

    }
}
