/*
 * Checks the returned-investments screen: it lists completed items, can be narrowed by category
 * and by time through its drop-down menu, and opens a tapped row's detail screen. The test creates
 * one reimbursement and one loan through the server, completes both, then works the menu by
 * finding views by their shown text. Rows are read from the list's adapter data rather than from
 * its views.
 */
package com.syvavex.app.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvavex.app.R;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.act.ReturnedInvestmentActivity;
import com.syvavex.app.user.adapter.ReturnedInvesmentAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import static com.syvavex.app.user.UserFlow.*;
import static org.junit.Assert.assertEquals;

/** Returned investments (ReturnedInvestmentActivity): finished items by category and time. */
@RunWith(RobolectricTestRunner.class)
public class ReturnedInvestmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** A shown view under root whose text is text (or whose adapter is of cls). */
    private static View find(View root, String text, Class<?> adapterClass) {
        // Hidden views and their subtrees are skipped, so options of a closed menu are never
        // matched.
        if (!root.isShown()) {
            return null;
        }
        // && binds tighter than ||, so this is either a text match or an adapter match; each check
        // is off when its argument is null.
        if (text != null && root instanceof TextView && text.equals(((TextView) root).getText().toString())
                || adapterClass != null && root instanceof RecyclerView
                && adapterClass.isInstance(((RecyclerView) root).getAdapter())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched depth-first in order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, adapterClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<NewBackedInvestLog> rows(ReturnedInvestmentActivity activity) {
        // The list is the RecyclerView under the menu whose adapter is a ReturnedInvesmentAdapter.
        View list = find(activity.findViewById(R.id.dropDownMenu), null, ReturnedInvesmentAdapter.class);
        return ((ReturnedInvesmentAdapter) ((RecyclerView) list).getAdapter()).getData();
    }

    private static void choose(ReturnedInvestmentActivity activity, String tab, String option) {
        // Tapping a tab shows its options, which find can then see; the option is looked up only
        // after the tab's tap has run the main looper.
        tap(find(activity.findViewById(R.id.dropDownMenu), tab, null));
        tap(find(activity.findViewById(R.id.dropDownMenu), option, null));
    }

    @Test
    public void filterByCategoryAndTimeThenOpenARow() {
        UserInfo user = loggedIn(server);
        String token = user.getToken();
        // Both items start today, so a filter of the last three days keeps them.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        call("expenses/reimbursed", token, "action", "save", "amount", "300", "desc", "差旅报销", "stime", today);
        call("income/loan", token, "action", "add", "amount", "1200", "percent", "0.1", "term", "3",
                "stime", today, "title", "装修贷款");
        // Lists the user's type-2 assets and completes each by the call matching its own type:
        // type 2 through the reimbursement action, any other through the loan action with loan_id.
        for (JsonElement e : call("assets", token, "action", "myAssetsList", "type", "2").getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("type").getAsInt() == 2) {
                call("expenses/reimbursed", token, "action", "complete", "id", item.get("obj_id").getAsString());
            } else {
                call("income/loan", token, "action", "complete", "loan_id", item.get("obj_id").getAsString());
            }
        }

        ReturnedInvestmentActivity returned = open("meiyou:///login/returned");
        Backend.waitFor(() -> rows(returned).size() == 2);

        choose(returned, "分类", "报销");
        Backend.waitFor(() -> rows(returned).size() == 1);
        NewBackedInvestLog reimbursement = rows(returned).get(0);
        assertEquals("差旅报销", reimbursement.getTitle());
        assertEquals("报销金额", text(returned, R.id.lable_invest_amount));

        choose(returned, "时间", "近3天");
        // Waits until the chosen time option's text is shown in the menu before counting rows.
        Backend.waitFor(() -> "近3天".equals(((TextView) find(returned.findViewById(R.id.dropDownMenu), "近3天", null)).getText().toString()));
        assertEquals(1, rows(returned).size());

        View row = find(returned.findViewById(R.id.dropDownMenu), "差旅报销", null);
        // The title TextView's grandparent is the row view that takes the tap.
        tap((View) row.getParent().getParent());
        Intent detail = nextIntent();
        assertEquals("com.syvavex.app.keeping.act.OtherRecordDetailActivity", detail.getComponent().getClassName());
        // The detail screen receives the item's obj_id as its record id.
        assertEquals(reimbursement.getObj_id(), detail.getStringExtra("bundle_record_detail_id"));
    }
}
