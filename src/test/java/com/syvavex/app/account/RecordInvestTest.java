/*
 * Robolectric tests that drive recording a fixed-term investment through the app's screens, then
 * read the saved record back through the backend's API to check each stored field. setUp saves and
 * then pins the default time zone, starts Backend, resets the database helpers, logs a user in and
 * runs StartIntentService once so the platform chooser has rows; tearDown puts the saved zone
 * back. Each test reaches ChoosePlatformActivity, either by its route or through the main screen,
 * and then PlatformRecordActivity, fills fields with type() and taps save. The find, row and
 * pickers helpers walk the view tree to reach views by their text or type instead of by id.
 */
package com.syvavex.app.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvavex.app.R;
import com.syvavex.app.account.act.ChoosePlatformActivity;
import com.syvavex.app.account.act.PlatformRecordActivity;
import com.syvavex.app.account.act.SearchPlatformActivity;
import com.syvavex.app.account.adapter.ChoosePlatformAdapter;
import com.syvavex.app.main.act.MainActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.service.StartIntentService;
import com.syvavex.app.support.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static com.syvavex.app.account.AccountFlow.tap;
import static com.syvavex.app.account.AccountFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Recording a fixed-term investment: the P2P tile's platform choice (list, letter index, search,
 * a platform added by name), then the form with its choices and checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class RecordInvestTest {
    /**
     * Logged-in user from setUp; savedInvest uses its token to read records back.
     */
    private UserInfo user;
    /**
     * Default zone seen before setUp, kept so tearDown can restore it and the Shanghai zone does
     * not carry over to later test classes in the same JVM.
     */
    private TimeZone deviceZone;

    @Before
    public void setUp() {
        // the phone is in China, as the app's dates are
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Backend.start();
        AccountFlow.freshDatabaseHelpers();
        // Logging in after the fresh database helpers, and before the service run, gives the
        // platform table and the session a known starting state for each test.
        user = AccountFlow.loggedIn();
        // the app's start service fills the local platform table from the bundled list
        Robolectric.buildIntentService(StartIntentService.class,
                new Intent(RuntimeEnvironment.getApplication(), StartIntentService.class)).create().handleIntent();
    }

    @After
    public void tearDown() {
        // Restores the zone saved in setUp, even when the test failed.
        TimeZone.setDefault(deviceZone);
    }

    /**
     * Opens the chooser by its route and returns it only once its list has bound at least one row.
     */
    private ChoosePlatformActivity choosePlatform() {
        ChoosePlatformActivity choose = AccountFlow.open("meiyou:///login/chooseplatform");
        RecyclerView list = choose.findViewById(R.id.recycler_list);
        // Without this wait, row() and find() could search an empty list and get null.
        AccountFlow.waitFor(() -> list.getChildCount() > 0);
        return choose;
    }

    /** The program's way in: the main screen's "+" tab, then the P2P tile of the book chooser. */
    private ChoosePlatformActivity fromAddTab(Activity[] chooseBook) {
        // Goes in through the main screen so the test covers the real entry path; chooseBook is an
        // out-parameter that returns the book chooser, so the caller can check that it finishes
        // after saving.
        MainActivity main = AccountFlow.open("meiyou:///main");
        // The "我的" label is not itself clickable, so the loop climbs to its first ancestor that
        // has a click listener, which is the whole tab.
        View mine = find(main.getWindow().getDecorView(), "我的");
        while (!mine.hasOnClickListeners()) {
            mine = (View) mine.getParent();
        }
        // The parent of that tab holds every tab of the bar.
        ViewGroup titles = (ViewGroup) mine.getParent();
        for (int i = 0; i < titles.getChildCount(); i++) {
            // Taps each tab whose title_text is GONE; the "+" tab is the one without a visible
            // title, and every such tab in the bar gets tapped.
            if (titles.getChildAt(i).findViewById(R.id.title_text).getVisibility() == View.GONE) {
                tap(titles.getChildAt(i));
            }
        }
        chooseBook[0] = AccountFlow.next();
        RecyclerView tiles = chooseBook[0].findViewById(R.id.recycler_list);
        // The tiles load asynchronously, so the wait lasts until the P2P tile is shown.
        AccountFlow.waitFor(() -> find(tiles, "P2P网贷") != null);
        tap(row(tiles, "P2P网贷"));
        ChoosePlatformActivity choose = AccountFlow.next();
        RecyclerView list = choose.findViewById(R.id.recycler_list);
        AccountFlow.waitFor(() -> list.getChildCount() > 0);
        return choose;
    }

    /**
     * Focuses the field before setting its text, then idles the main looper so work posted in
     * reaction (such as enabling btnOk) has run before the next step or assertion.
     */
    private static void type(View root, int id, String value) {
        TextView field = root.findViewById(id);
        field.requestFocus();
        field.setText(value);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first, pre-order search for the first TextView whose text equals the given text
     * exactly and is shown; isShown also needs every ancestor to be visible, so hidden copies are
     * skipped. Returns null when none matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Climbs from the matching text view to the list's direct child. The text must be present:
        // with null from find, getParent() throws and fails the test.
        View view = find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Collects NumberPickers in depth-first document order and does not descend into a picker, so
     * the index of each wheel follows its layout position.
     */
    private static void pickers(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Looks the investment up by its "platform-product" name; the name is the assertion message,
     * so a missing record fails with the name. Then it fetches the record with editInvest and
     * returns its data object.
     */
    private static JsonObject savedInvest(UserInfo user, String name) {
        String id = AccountFlow.investId(user, name);
        assertNotNull(name, id);
        return AccountFlow.call(user.getToken(), "assets", "action", "editInvest", "invest_id", id).getAsJsonObject("data");
    }

    /**
     * The shorter 360dp screen leaves the Q section below the first page of rows, which the
     * assertion before the tap checks.
     */
    @Test
    @Config(qualifiers = "w360dp-h360dp")
    public void choosePlatformByLetterThenRecordWithAllChoices() {
        // One-element array used as an out-parameter for fromAddTab.
        Activity[] chooseBook = new Activity[1];
        ChoosePlatformActivity choose = fromAddTab(chooseBook);
        RecyclerView list = choose.findViewById(R.id.recycler_list);
        ChoosePlatformAdapter adapter = (ChoosePlatformAdapter) list.getAdapter();
        // hot platforms come first under their own header, then the letters
        assertEquals('%', adapter.getHeaderId(0));
        // the letter index brings a section that is off screen into view
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Adapter position of the first row under the letter Q.
        int section = adapter.getPositionForSection('Q');
        assertEquals("青松宝", adapter.getItem(section).getName());
        assertTrue(rows.findLastVisibleItemPosition() < section);
        // Taps the letter Q in the letterIndex view; after the tap, the Q position must lie
        // between the first and last visible positions.
        tap(find(choose.findViewById(R.id.letterIndex), "Q"));
        assertTrue(rows.findFirstVisibleItemPosition() <= section && section <= rows.findLastVisibleItemPosition());

        tap(row(list, "青松宝"));
        PlatformRecordActivity form = AccountFlow.next();
        View root = form.getWindow().getDecorView();
        assertEquals("青松宝", form.getToolbar().<TextView>findViewById(R.id.toolbar_title).getText().toString());
        type(root, R.id.etProductName, "半年标");
        type(root, R.id.etInvestAmount, "5000");
        type(root, R.id.etYearIncomeRate, "8");
        // This field holds the term count: 6, saved as term 6 with term_type 1 from monthType.
        type(root, R.id.etInvestTermRate, "6");
        tap(root.findViewById(R.id.monthType));
        tap(root.findViewById(R.id.etRepaymentsWay));
        // equalInterest shows 等额本息 and is saved as way_type 2.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.equalInterest));
        assertEquals("等额本息", text(root, R.id.etRepaymentsWay));
        tap(root.findViewById(R.id.etIsJoinActivity));
        // firstRebate is saved as is_active 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.firstRebate));
        // joining an activity needs the platform account before saving
        assertFalse(root.findViewById(R.id.btnOk).isEnabled());
        type(root, R.id.etPlatformAccount, "qs_user");
        // value date: the 1st of this month, from the picker
        tap(root.findViewById(R.id.etBeginInterestTime));
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(root, wheels);
        // The third wheel found is set to 1; the saved date asserted below is the 1st, so this
        // wheel is the day.
        wheels.get(2).setValue(1);
        tap(find(root, "确定"));
        // Computes the expected date in the default zone, Shanghai, to match the screen; only the
        // day is changed, so it is the 1st of the current month.
        Calendar day1 = Calendar.getInstance();
        day1.set(Calendar.DAY_OF_MONTH, 1);
        String stime = new SimpleDateFormat("yyyy.MM.dd").format(day1.getTime());
        assertEquals(stime, text(root, R.id.etBeginInterestTime));
        tap(((ViewGroup) root.findViewById(R.id.elTJR)).getChildAt(0));
        type(root, R.id.etManageFee, "1.5");
        type(root, R.id.etRebate, "20");
        type(root, R.id.etDiscount, "10");
        type(root, R.id.etRemark, "春节活动");

        // A successful save shows the toast and finishes all three screens of the path: form,
        // platform chooser and book chooser.
        tap(root.findViewById(R.id.btnOk));
        AccountFlow.waitForToast("添加记账成功");
        assertTrue(form.isFinishing());
        assertTrue(choose.isFinishing());
        assertTrue(chooseBook[0].isFinishing());

        // The record name joins platform and product with a hyphen: 青松宝 and 半年标 give 青松宝-半年标.
        JsonObject saved = savedInvest(user, "青松宝-半年标");
        assertEquals("5000.00", saved.get("amount").getAsString());
        // The rate is typed as a percent and stored as a fraction: 8 becomes 0.08.
        assertEquals(0.08, saved.get("percent").getAsDouble(), 1e-9);
        assertEquals(6, saved.get("term").getAsInt());
        assertEquals(1, saved.get("term_type").getAsInt());
        assertEquals(2, saved.get("way_type").getAsInt());
        assertEquals(1, saved.get("is_active").getAsInt());
        assertEquals("qs_user", saved.get("platform_username").getAsString());
        assertEquals(stime, saved.get("stime").getAsString());
        assertEquals(1.5, saved.get("m_expense").getAsDouble(), 1e-9);
        // The rebate and discount come back as the typed strings, without the two decimals that
        // amount gets.
        assertEquals("20", saved.get("r_cash").getAsString());
        assertEquals("10", saved.get("d_cash").getAsString());
        assertEquals("春节活动", saved.get("remark").getAsString());

        // the platform is now among the latest ones, at the top of the choice
        ChoosePlatformActivity again = choosePlatform();
        ChoosePlatformAdapter latest = (ChoosePlatformAdapter) ((RecyclerView) again.findViewById(R.id.recycler_list)).getAdapter();
        // In the chooser the first header is now '$', the latest platforms, where the first test
        // saw '%', the hot ones.
        assertEquals('$', latest.getHeaderId(0));
        assertEquals("青松宝", latest.getItem(0).getName());
    }

    @Test
    public void searchFindsAPlatformToRecordOn() {
        ChoosePlatformActivity choose = choosePlatform();
        tap(choose.findViewById(R.id.searchEntry));
        SearchPlatformActivity search = AccountFlow.next();
        RecyclerView results = search.findViewById(R.id.recycler_list);
        ((TextView) search.findViewById(R.id.etSearch)).setText("云杉");
        // Setting the text starts the search; the wait lasts until exactly one result row is
        // bound.
        AccountFlow.waitFor(() -> results.getChildCount() == 1);
        tap(row(results, "云杉理财"));
        PlatformRecordActivity form = AccountFlow.next();
        // The form receives the platform id as a string extra, "2" for 云杉理财.
        assertEquals("2", form.getIntent().getStringExtra("platformid"));
        assertEquals("云杉理财", form.getToolbar().<TextView>findViewById(R.id.toolbar_title).getText().toString());
    }

    @Test
    public void aMissingPlatformIsAddedByNameAndRecordedOn() {
        ChoosePlatformActivity choose = choosePlatform();
        tap(choose.findViewById(R.id.searchEntry));
        SearchPlatformActivity search = AccountFlow.next();
        View root = search.getWindow().getDecorView();
        ((TextView) search.findViewById(R.id.etSearch)).setText("白杨贷");
        // btnCheck may not exist until the search has no match, so the check for null comes before
        // isShown.
        AccountFlow.waitFor(() -> root.findViewById(R.id.btnCheck) != null && root.findViewById(R.id.btnCheck).isShown());
        // Offer text with curly quotes around the typed name and a trailing space.
        assertEquals("继续添加 \u201c白杨贷\u201d 投资记账 ", text(root, R.id.platformName));
        tap(root.findViewById(R.id.btnCheck));

        PlatformRecordActivity form = AccountFlow.next();
        View formRoot = form.getWindow().getDecorView();
        // A platform added by name reaches the form as a platformname extra instead of an id.
        assertEquals("白杨贷", form.getIntent().getStringExtra("platformname"));
        type(formRoot, R.id.etProductName, "首投");
        type(formRoot, R.id.etInvestAmount, "3000");
        type(formRoot, R.id.etYearIncomeRate, "10");
        type(formRoot, R.id.etInvestTermRate, "30");
        // dayType makes the term 30 days, saved as term_type 2.
        tap(formRoot.findViewById(R.id.dayType));
        tap(formRoot.findViewById(R.id.btnOk));
        AccountFlow.waitForToast("添加记账成功");
        // Saving finishes the search screen and the chooser behind it.
        assertTrue(search.isFinishing());
        assertTrue(choose.isFinishing());

        JsonObject saved = savedInvest(user, "白杨贷-首投");
        assertEquals("白杨贷", saved.get("p_name").getAsString());
        assertEquals(2, saved.get("term_type").getAsInt());
        // No repayment way was chosen here, so the stored way_type 1 is the form's default.
        assertEquals(1, saved.get("way_type").getAsInt());
    }

    @Test
    public void emptyOrWrongAmountAndRateAreRefused() {
        ChoosePlatformActivity choose = choosePlatform();
        tap(row(choose.findViewById(R.id.recycler_list), "北辰网贷"));
        PlatformRecordActivity form = AccountFlow.next();
        View root = form.getWindow().getDecorView();
        View save = root.findViewById(R.id.btnOk);
        // The form opens with all its fields empty, so saving starts disabled.
        assertFalse(save.isEnabled());
        type(root, R.id.etYearIncomeRate, "8");
        type(root, R.id.etInvestTermRate, "12");
        // the empty field keeps asking for its value and saving stays off
        assertFalse(save.isEnabled());
        // With the amount field empty, the button stays disabled and the field keeps its prompt
        // hint.
        assertEquals("请输入投资金额", ((TextView) root.findViewById(R.id.etInvestAmount)).getHint().toString());
        type(root, R.id.etInvestAmount, "5000");
        // Clearing a field that was filled disables saving again.
        type(root, R.id.etYearIncomeRate, "");
        assertFalse(save.isEnabled());
        assertEquals("请输入年化收益率", ((TextView) root.findViewById(R.id.etYearIncomeRate)).getHint().toString());

        type(root, R.id.etYearIncomeRate, "8");
        // "0" is non-empty, so the button is enabled, but the tap is refused with a toast and the
        // form stays open.
        type(root, R.id.etInvestAmount, "0");
        tap(save);
        AccountFlow.waitForToast("请输入正确的投资金额");
        assertFalse(form.isFinishing());
    }
}
