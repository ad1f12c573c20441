/*
 * Two static entry points split the advert's work across app starts: updateSplashData downloads an
 * image into the files directory and records its address and link in shared preferences, and
 * showSplashView on a later start reads them back and overlays the view on the activity's content.
 * A main-thread handler runs mTick once a second to count down; dismiss, reached from the
 * countdown or either tap, stops the tick, detaches the view and tells the listener once whether
 * the user caused it.
 */
package com.syvavex.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Full-screen start advert laid over an activity's content for a few seconds. It shows the image
 * saved by the last updateSplashData (else the default drawable) with a "跳过" countdown; tapping
 * the image reports the saved link. It removes itself when the countdown ends or the user taps
 * the image or skip.
 */
public class SplashView extends FrameLayout {

    /**
     * Preference file and keys shared by both static methods; the image lives in the app files
     * directory under IMG_FILE.
     */
    private static final String PREFS = "splash_view";
    private static final String KEY_IMG_URL = "img_url";
    private static final String KEY_ACT_URL = "act_url";
    private static final String IMG_FILE = "splash_img";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mSkipView;
    private final ImageView mImageView;
    private OnSplashViewActionListener mListener;
    private String mActionUrl;
    private int mSecondsLeft;
    /**
     * Set by the first dismiss so later taps or a late tick do nothing.
     */
    private boolean mDismissed;

    /**
     * The first run comes one second after showing. With seconds 3 the label reads 3, 2, 1 and the
     * third tick removes the view, so it stays about three seconds; seconds of 0 or less still
     * waits one tick, then dismisses.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                dismiss(false);
            } else {
                showSeconds();
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private SplashView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.WHITE);
        // A clickable frame consumes touches that miss its children, so they do not reach the
        // activity content beneath.
        setClickable(true);
        mImageView = new ImageView(activity);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSkipView = new TextView(activity);
        mSkipView.setTextColor(Color.WHITE);
        mSkipView.setBackgroundColor(Color.parseColor("#66000000"));
        mSkipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        mSkipView.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        skipParams.setMargins(pad * 2, pad * 4, pad * 2, pad * 2);
        addView(mSkipView, skipParams);
        mSkipView.setOnClickListener(v -> dismiss(true));
        // The link is passed before dismiss and is null when the default image is shown.
        mImageView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSplashImageClick(mActionUrl);
            }
            dismiss(true);
        });
    }

    /**
     * Lays the advert over activity's content for seconds seconds. The image saved by
     * updateSplashData wins over defaultImg.
     */
    public static void showSplashView(Activity activity, int seconds, @DrawableRes int defaultImg,
                                      OnSplashViewActionListener listener) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        SplashView splashView = new SplashView(activity);
        splashView.mListener = listener;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        File imgFile = new File(activity.getFilesDir(), IMG_FILE);
        // A missing or undecodable file falls back to the default drawable; the saved link is read
        // only together with a saved image, so it is never paired with the default picture.
        Bitmap bitmap = imgFile.exists() ? BitmapFactory.decodeFile(imgFile.getPath()) : null;
        if (bitmap != null) {
            splashView.mImageView.setImageBitmap(bitmap);
            splashView.mActionUrl = prefs.getString(KEY_ACT_URL, null);
        } else {
            splashView.mImageView.setImageResource(defaultImg);
        }
        splashView.mSecondsLeft = seconds;
        splashView.showSeconds();
        // Added last, so it is drawn above the existing content, filling it.
        content.addView(splashView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        splashView.mHandler.postDelayed(splashView.mTick, 1000);
    }

    /**
     * Saves the advert for the next start: the image at imgUrl is fetched in the background (only
     * when the address changed) and actionUrl becomes the link of a tap.
     */
    public static void updateSplashData(Context context, String imgUrl, String actionUrl) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        File imgFile = new File(app.getFilesDir(), IMG_FILE);
        // No download when imgUrl is empty or equals the saved address with its file still
        // present; then only the link is updated and the current image stays. A missing file
        // forces a fresh download even for the same address.
        if (TextUtils.isEmpty(imgUrl) || (imgUrl.equals(prefs.getString(KEY_IMG_URL, null)) && imgFile.exists())) {
            prefs.edit().putString(KEY_ACT_URL, actionUrl).apply();
            return;
        }
        Observable.fromCallable(() -> {
            // Blocking call; subscribeOn moves it off the calling thread.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(imgUrl).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                // The body is copied to a temporary file that is renamed to IMG_FILE only after
                // the full copy, so showSplashView never decodes a partial download.
                File tmp = new File(app.getFilesDir(), IMG_FILE + ".tmp");
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(tmp);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
                // A failed rename yields false, which leaves the saved address and link unchanged.
                return tmp.renameTo(imgFile);
            } finally {
                // Closes the response, and with it its body, on every path including the early
                // false return.
                response.close();
            }
        }).subscribeOn(Schedulers.io()).subscribe(saved -> {
            if (saved) {
                prefs.edit().putString(KEY_IMG_URL, imgUrl).putString(KEY_ACT_URL, actionUrl).apply();
            }
        }, Throwable::printStackTrace);
    }

    private void showSeconds() {
        mSkipView.setText("跳过 " + mSecondsLeft + "s");
    }

    /**
     * initiativeDismiss is true for the skip and image taps and false when the countdown ends.
     */
    private void dismiss(boolean initiativeDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // Removing the pending tick keeps the countdown from firing after the view is gone.
        mHandler.removeCallbacks(mTick);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mListener != null) {
            mListener.onSplashViewDismiss(initiativeDismiss);
        }
    }

    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiativeDismiss);
    }
}
