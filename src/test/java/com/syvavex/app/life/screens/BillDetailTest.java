/*
 * Drives a bill from the month overview's list into its detail screen and checks each field there.
 * From that screen it then shares a card to a WeChat chat, opens the edit page and deletes the
 * bill. One bill of 9.50, tag 4 and type 1 is posted for a newly registered user before the
 * overview opens. The list therefore has a single row, and the closing 0.00 total and empty status
 * follow from deleting that row. Each started screen is picked up from Robolectric's queue of
 * started activities through the LifeScreens helpers.
 */
package com.syvavex.app.life.screens;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.lib.widget.MultipleStatusView;
import com.syvavex.app.life.R;
import com.syvavex.app.life.act.BookDetailActivity;
import com.syvavex.app.life.act.RecordLifeBookActivity;
import com.syvavex.app.life.act.ShareActivity;
import com.syvavex.app.life.fra.LifeFragment;
import com.syvavex.app.life.fra.LifeItemFragment;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static com.syvavex.app.life.screens.LifeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A bill's detail page (from the overview's list), sharing it to WeChat, and deleting it there. */
@RunWith(RobolectricTestRunner.class)
public class BillDetailTest {

    /**
     * Returns the first child fragment of the overview fragment as the bill list, and fails the
     * test if no overview fragment is attached to the main activity.
     */
    private static LifeItemFragment list(LifeMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LifeFragment) {
                return (LifeItemFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        throw new AssertionError("no LifeFragment");
    }

    @Test
    public void detailShareEditAndDelete() throws Exception {
        UserInfo user = login();
        // billElsewhere sets the remark to "r" plus the tag, giving the "r4" checked on the
        // detail. day(0, 1) is noon on the first of this month, so the bill counts in the current
        // month.
        billElsewhere(user, 4, 9.5, 1, day(0, 1));
        LifeMainActivity main = open("meiyou:///lifemain");
        // The 9.50 total shows the bill has arrived on this device, and the row lookup below needs
        // it there.
        waitForText(main, R.id.current_month_outlay, "9.50");

        RecyclerView rows = list(main).getView().findViewById(R.id.recycler_list);
        tap(row(rows, 0).findViewById(R.id.view_list_main_content));
        BookDetailActivity detail = next();
        waitForText(detail, R.id.life_bill_amount, "9.50");
        assertEquals("支出", text(detail, R.id.life_bill_type));
        assertEquals("r4", text(detail, R.id.life_bill_remark));
        // Only the start of the date text is compared with the formatted day, so anything the
        // screen adds after the day does not matter.
        assertTrue(text(detail, R.id.life_bill_date).startsWith(com.syvavex.app.util.JygjUtil.yymmddChineseFormatter.format(day(0, 1))));
        assertEquals("交通", text(detail, R.id.toolbar_title));
        // The category icon is checked by the resource id its drawable was created from, here
        // icon_clicked_4 for tag 4.
        assertEquals(R.drawable.icon_clicked_4, Shadows.shadowOf(((android.widget.ImageView) detail.findViewById(R.id.life_bill_icon))
                .getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.edit_layout).getVisibility());

        // the share card, to a WeChat chat
        tap(detail, R.id.right_side);
        ShareActivity share = next();
        ViewPager cards = share.findViewById(R.id.viewpager);
        // The pager needs an adapter and three child cards before card 0 is read.
        Backend.waitFor(() -> cards.getAdapter() != null && cards.getChildCount() == 3);
        assertEquals("交通", text(cards.getChildAt(0), R.id.share_life_bill_cate_name));
        assertEquals("9.50", text(cards.getChildAt(0), R.id.share_life_bill_amount));
        // The list is taken before the share tap and then watched until the tap puts a request in
        // it.
        List<BaseReq> sent = Backend.weChat();
        tap(share, R.id.share_wx);
        Backend.waitFor(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The shared image has to exist as a file on disk when the request is sent.
        assertTrue(new File(((WXImageObject) req.message.mediaObject).imagePath).exists());

        // edit opens the record page on this bill
        tap(detail, R.id.btn_edit);
        // Only the target of the started intent is checked. The edit activity is not built, and
        // the detail screen is tapped again next.
        assertEquals(RecordLifeBookActivity.class.getName(), nextIntent().getComponent().getClassName());

        // delete, after the warning: the page closes and the overview empties
        tap(detail, R.id.btn_delete);
        // The delete waits for this OK on the warning dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Backend.waitFor(detail::isFinishing);
        // With its only bill gone, the month total falls to 0.00 and the list switches to its
        // empty status.
        waitForText(main, R.id.current_month_outlay, "0.00");
        assertEquals(MultipleStatusView.STATUS_EMPTY,
                ((MultipleStatusView) list(main).getView().findViewById(R.id.multipleStatusView)).getViewStatus());
    }
}
