/*
 * Stand-in for com.vector update_app: UpdateAppManager, made by its Builder (setActivity,
 * setUpdateUrl, build). checkNewApp asks the update service: a GET of the update URL with OkHttp,
 * off the main thread (one check at a time, in the order asked); the callback's parseJson reads the
 * reply into an UpdateAppBean there. The answer comes on the main looper: hasNewApp when the bean
 * says update, noNewApp(null) when it doesn't, noNewApp(error text) when the check failed (no
 * reply, an error status, or parseJson threw). showDialogFragment prompts with the new version and
 * its notes; downloading and installing the APK is the library's own work, which this stand-in
 * can't do, and its prompt says so.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService CHECKS = Executors.newSingleThreadExecutor();

    private final Activity mActivity;
    private final String mUpdateUrl;
    private UpdateAppBean mBean;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.mActivity;
        mUpdateUrl = builder.mUpdateUrl;
    }

    public void checkNewApp(final UpdateCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        CHECKS.execute(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(mUpdateUrl).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                mBean = callback.parseJson(response.body().string());
                final boolean update = mBean.isUpdate();
                main.post(() -> {
                    if (update) {
                        callback.hasNewApp(mBean, this);
                    } else {
                        callback.noNewApp(null);
                    }
                });
            } catch (final Exception e) {
                main.post(() -> callback.noNewApp(e.toString()));
            }
        });
    }

    public void showDialogFragment() {
        if (mActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + mBean.getNewVersion())
                .setMessage(mBean.getUpdateLog() + "\n\n此处无法下载安装新版本")
                .setPositiveButton("知道了", null)
                .show();
    }

    public static class Builder {
        private Activity mActivity;
        private String mUpdateUrl;

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
