/*
 * Keeps one process-wide instance around an ACache opened under the glw_cache name, and uses it to
 * remember up to three most recently used book ids. The list is stored as a single
 * semicolon-joined string. getLatestedBookIds splits it back into a mutable list, and
 * saveLatestedBookId reads that list, moves or inserts the new id at the front, trims the list to
 * capacity and writes the joined string back.
 */
package com.syvavex.app.httpconfig;

import android.text.TextUtils;

import com.syvavex.app.app.App;
import com.syvavex.app.util.ACache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonDataManager {

    private static final String key = "glw_cache";
    /**
     * Declaring the field volatile, together with the double-checked lock in getInstance, makes
     * sure only one instance is created and that other threads see it fully built.
     */
    private static volatile CommonDataManager instance = null;
    /**
     * Opened once, when the singleton is constructed, and shared by all callers through getACache.
     */
    private ACache aCache = ACache.get(App.getInstance(), key);

    public static CommonDataManager getInstance() {
        if (instance == null) {
            synchronized (CommonDataManager.class) {
                if (instance == null) {
                    instance = new CommonDataManager();
                }
            }
        }
        return instance;
    }

    public ACache getACache() {
        return aCache;
    }

    /**
     * **************************BookIDs******************************************
     */
    public static final String KEY_BOOK_IDS = "LatestedBookIds";
    public static final int MAX_SAVE_LATEST_BOOK_NUM = 3;

    public List<String> getLatestedBookIds() {
        List<String> bookIdList = null;
        String value = aCache.getAsString(KEY_BOOK_IDS);
        // A missing or empty stored value returns null rather than an empty list, so callers must
        // check for null.
        if (!TextUtils.isEmpty(value)) {
            String[] strings = value.split(";");
            // The array is wrapped in an ArrayList because Arrays.asList is fixed-size, while
            // saveLatestedBookId adds and removes entries.
            bookIdList = new ArrayList<String>(Arrays.asList(strings));
        }
        return bookIdList;
    }

    public void saveLatestedBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String bookIdStr = bookId;
        List<String> bookIds = getLatestedBookIds();
        // With no saved list, this block is skipped and the id alone is written.
        if (bookIds != null && bookIds.size() != 0) {
            int bookIdSize = bookIds.size();
            boolean isFindEqual = bookIds.contains(bookId);
            if (isFindEqual) {
                // remove(Object) drops the existing copy, so the id moves to the front without
                // being duplicated: for example, saving b into a;b;c gives b;a;c.
                bookIds.remove(bookId);
                bookIds.add(0, bookId);
            } else {
                if (bookIdSize < MAX_SAVE_LATEST_BOOK_NUM) {
                    bookIds.add(0, bookId);
                } else {
                    // At capacity, the oldest entry at index 2 is dropped: for example, saving d
                    // into a;b;c gives d;a;b.
                    bookIds.remove(MAX_SAVE_LATEST_BOOK_NUM - 1);
                    bookIds.add(0, bookId);
                }
            }
            bookIdSize = bookIds.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bookIdSize; i++) {
                String bookID = bookIds.get(i);
                builder.append(bookID);
                // Separators go only between entries, so the stored string has no trailing
                // semicolon.
                if (i != bookIdSize - 1) {
                    builder.append(";");
                }
            }
            bookIdStr = builder.toString();
        }
        aCache.put(KEY_BOOK_IDS, bookIdStr);
    }
}
