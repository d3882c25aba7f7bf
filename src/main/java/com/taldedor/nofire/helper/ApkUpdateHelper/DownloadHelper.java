/*
 * Downloads a file with OkHttp into the public Downloads directory, naming it after the last
 * segment of the URL path. It reports either the saved absolute path or a failure message on the
 * given activity's UI thread. Network errors, non-success HTTP responses and write errors all
 * produce the same failure message.
 */
package com.taldedor.nofire.helper.ApkUpdateHelper;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载安装包到系统下载目录, 结果在主线程回调
 */
public class DownloadHelper {

    public interface Calback {
        void onSuccess(String path);

        void onFailure(String msg);
    }

    public static void download(final Activity activity, String url, final Calback calback) {
        // An empty or null URL fails at once, on the caller's thread, before any request is made.
        if (TextUtils.isEmpty(url)) {
            calback.onFailure("下载地址为空");
            return;
        }
        // For example, a URL ending in /files/app.apk saves as app.apk. A URL with no path has no
        // last segment and falls back to update.apk.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "update.apk";
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        final File file = new File(dir, name);
        // A new client is created for each call. Its callbacks run on an OkHttp background thread,
        // which is why results go through post.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(activity, calback, null, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    post(activity, calback, null, "下载失败");
                    return;
                }
                // This creates the Downloads directory if it is missing. An existing file with the
                // same name is overwritten.
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    // Success is reported only after read returns -1, which means the whole body
                    // has been copied.
                    post(activity, calback, file.getAbsolutePath(), null);
                } catch (IOException e) {
                    post(activity, calback, null, "下载失败");
                }
            }
        });
    }

    /**
     * Exactly one of path and msg is non-null. A non-null path selects onSuccess.
     */
    private static void post(Activity activity, final Calback calback, final String path, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (path != null) calback.onSuccess(path);
                else calback.onFailure(msg);
            }
        });
    }
}
