/*
 * Maps a numeric page value to the fragment class that the common screen shows and to the title
 * string resource for that page. A caller turns the number into an entry with getPageByValue, then
 * reads getClz to build the fragment and getTitle for the bar. A title of -1 means there is no
 * string resource.
 */
package com.syvavex.app.httpconfig;

import com.syvavex.app.R;
import com.syvavex.app.assets.fra.AssetsFragment;
import com.syvavex.app.keeping.fra.ChooseBankFragment;
import com.syvavex.app.life.fra.BookMembersFragment;
import com.syvavex.app.life.fra.BuildBookFragment;
import com.syvavex.app.life.fra.EditBookMembersFragment;
import com.syvavex.app.life.fra.LifeBillFragment;
import com.syvavex.app.life.fra.LifeChartFragment;
import com.syvavex.app.life.fra.MineBookFragment;

/**
 * Pages of CommonFragmentActivity (common_page_value). Pages 2 to 4 draw their own title bar.
 */
public enum PageValue {
    CREDITCARDOFBANK(1, R.string.page_credit_card_of_bank, ChooseBankFragment.class),
    LIFEBILL(2, -1, LifeBillFragment.class),
    LIFECHART(3, -1, LifeChartFragment.class),
    ASSETS(4, -1, AssetsFragment.class),
    MINEBOOK(5, R.string.page_mine_book, MineBookFragment.class),
    BULIDBOOK(6, R.string.page_build_book, BuildBookFragment.class),
    SHAREBOOK(7, R.string.page_share_book, BookMembersFragment.class),
    EDITBOOK(8, R.string.page_edit_book, EditBookMembersFragment.class);

    /**
     * The number passed in by callers; no two entries share one, so the lookup finds at most one
     * match.
     */
    private int value;
    private int title;
    private Class clz;

    PageValue(int value, int title, Class clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    /**
     * Scans values() in order and returns the first entry with this number, or null if none
     * matches. For example, 5 gives MINEBOOK and 9 gives null, so callers must check for null.
     */
    public static PageValue getPageByValue(int value) {
        for (PageValue page : values()) {
            if (page.value == value) {
                return page;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public int getTitle() {
        return title;
    }

    public Class getClz() {
        return clz;
    }
}
