/*
 * Renders a view into a bitmap on the calling thread, then writes it as a JPEG on an io thread and
 * reports back on the main thread. Call it on the main thread, since it uses view.draw.
 * onTransferStart comes first, followed by either onTramsferSuccess with the file or
 * onTramsferError with a message.
 */
package com.syvavex.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves a snapshot of a view as a JPEG file: the view is drawn on the main thread, the file is
 * written in the background, and the listener hears the start and then the file or an error.
 */
public class ViewToImageUtil {

    public static void viewSaveToImage(View view, ViewToImageTransfer transfer) {
        transfer.onTransferStart();
        Bitmap bitmap;
        try {
            // A view that is not yet laid out has zero size, and createBitmap would throw; this
            // reports it as an error instead.
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                transfer.onTramsferError("view has no size");
                return;
            }
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The white fill comes first because JPEG has no alpha, and transparent areas would
            // otherwise turn black.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        } catch (RuntimeException | OutOfMemoryError e) {
            transfer.onTramsferError(String.valueOf(e.getMessage()));
            return;
        }
        Context context = view.getContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        Observable.fromCallable(() -> {
            // The timestamped name gives each snapshot its own file in the cache dir; nothing here
            // deletes older ones.
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Recycled in finally, so the pixels are freed even when writing fails; the bitmap
                // is unusable afterwards.
                bitmap.recycle();
            }
            return file;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(transfer::onTramsferSuccess, e -> transfer.onTramsferError(String.valueOf(e.getMessage())));
    }

    public interface ViewToImageTransfer {
        void onTransferStart();

        void onTramsferSuccess(File file);

        void onTramsferError(String msg);
    }
}
