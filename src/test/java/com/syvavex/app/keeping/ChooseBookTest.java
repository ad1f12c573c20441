/*
 * Drives the book chooser from its route and checks both parts of its pager: the first page's
 * tiles and where each tile leads, and the two bill pages reached through the indicator titles.
 * Each test starts with a newly registered user and an activity built from the routed intent.
 * Every tap is followed by a main-looper idle, so any screen a tap starts can be read back in
 * order.
 */
package com.syvavex.app.keeping;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvavex.app.R;
import com.syvavex.app.account.act.ChoosePlatformActivity;
import com.syvavex.app.keeping.act.ChooseBookActivity;
import com.syvavex.app.keeping.act.RecordBorrowActivity;
import com.syvavex.app.keeping.act.RecordReciveActivity;
import com.syvavex.app.keeping.fra.ChooseBookAssetsFragment;
import com.syvavex.app.life.fra.RecordLifeFragment;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.support.Backend;
import com.syvavex.app.widget.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The book chooser the ADD tab opens (meiyou:///login/choosebook): asset tiles and the two bill pages. */
@RunWith(RobolectricTestRunner.class)
public class ChooseBookTest {
    private ChooseBookActivity choose;

    @Before
    public void setUp() {
        // Login runs before routing, so the screen opens as a logged-in user.
        KeepingSession.login();
        // the phone is online, so the book list comes from the server
        SynLifeDataManager.isNetworkInfoAvailable = true;
        Intent intent = KeepingSession.route("meiyou:///login/choosebook");
        // The routed intent is checked before the activity is built from it, so a changed route
        // fails here and not later as a cast error or a null view.
        assertEquals(ChooseBookActivity.class.getName(), intent.getComponent().getClassName());
        choose = Robolectric.buildActivity(ChooseBookActivity.class, intent).setup().get();
        // Takes any activity started while the screen was set up off the queue, so later next()
        // calls return the intent a tap started.
        KeepingSession.next();
    }

    @After
    public void tearDown() {
        // The flag is static and would otherwise carry the online state into later tests.
        SynLifeDataManager.isNetworkInfoAvailable = false;
    }

    private String title() {
        return ((TextView) choose.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition gives null until that position is laid out, so callers wait
     * for the tiles before tapping.
     */
    private Intent tapTile(RecyclerView tiles, int position) {
        KeepingSession.click(tiles.findViewHolderForAdapterPosition(position).itemView);
        return KeepingSession.next();
    }

    @Test
    public void assetTilesOpenTheirForms() {
        assertEquals("请选择记账类型", title());
        RecyclerView tiles = choose.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_list);
        // Three tiles: position 0 opens the platform chooser, 1 the reimbursement form with type
        // 8, and 2 the loan form with type 12.
        Backend.waitFor(() -> tiles.getChildCount() == 3);
        assertEquals("报销", ((TextView) tiles.getChildAt(1).findViewById(R.id.choose_book_type_name)).getText().toString());
        // the tile's background button is not raised above the icon and name that follow it
        View bg = tiles.getChildAt(1).findViewById(R.id.item_bg);
        assertTrue(bg.getZ() <= ((ViewGroup) bg.getParent()).getChildAt(1).getZ());

        assertEquals(ChoosePlatformActivity.class.getName(), tapTile(tiles, 0).getComponent().getClassName());
        Intent reimbursement = tapTile(tiles, 1);
        assertEquals(RecordBorrowActivity.class.getName(), reimbursement.getComponent().getClassName());
        assertEquals("8", reimbursement.getStringExtra("bundle_record_detail_type"));
        Intent loan = tapTile(tiles, 2);
        assertEquals(RecordReciveActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals("12", loan.getStringExtra("bundle_record_detail_type"));
    }

    @Test
    public void billPagesRecordIntoTheFirstBook() {
        ScrollableViewPager pager = choose.findViewById(R.id.viewPager);
        ViewGroup titles = ((CommonNavigator) ((MagicIndicator) choose.findViewById(R.id.money_type_indicator))
                .getNavigator()).getTitleContainer();
        // The click sits inside the condition, so it is repeated until the pager reaches page 1
        // instead of being tried once before the indicator is ready.
        Backend.waitFor(() -> {
            KeepingSession.click(titles.getChildAt(1));
            return pager.getCurrentItem() == 1;
        });
        assertEquals("日常账本", title());

        // The fragments follow pager order: the asset tiles, then two RecordLifeFragment pages
        // that differ only by localType 0 and 1.
        List<Fragment> pages = choose.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof ChooseBookAssetsFragment);
        assertTrue(pages.get(1) instanceof RecordLifeFragment && pages.get(2) instanceof RecordLifeFragment);
        assertEquals(0, pages.get(1).getArguments().getInt("localType"));
        assertEquals(1, pages.get(2).getArguments().getInt("localType"));
        assertEquals(View.VISIBLE, pages.get(1).getView().getVisibility());

        // Going back to title 0 brings the chooser's title back, so the toolbar follows the
        // current page in both directions.
        KeepingSession.click(titles.getChildAt(0));
        assertEquals("请选择记账类型", title());
    }
}
