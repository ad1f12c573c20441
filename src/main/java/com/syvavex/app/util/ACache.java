/*
 * Keeps one ACache per cache folder in a static map keyed by absolute path, so two get calls with
 * the same name return the same object. Its synchronized methods therefore serialize reads and
 * writes to that folder within the process. put replaces the key's file with the whole value, and
 * getAsString reads it back.
 */
package com.syvavex.app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Small disk cache: one folder per cache name under the app's cache dir, one file per key, the
 * value stored as UTF-8 text.
 */
public class ACache {

    private static final Map<String, ACache> sInstances = new HashMap<>();
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        mCacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        // Recreated on each write because the system may clear the app's cache dir while the app
        // runs; without the folder, FileOutputStream would fail.
        mCacheDir.mkdirs();
        try (OutputStream out = new FileOutputStream(newFile(key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value stored under key, or null when there is none.
     */
    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length up front. The loop stops early at end of
            // stream, and only the bytes actually read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File newFile(String key) {
        // The file name is the decimal hashCode of the key, so the key text never appears in the
        // path; a negative hash gives a name such as -12345.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }
}
