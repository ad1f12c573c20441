/*
 * Robolectric tests of the assets page, opened in CommonFragmentActivity with PageValue.ASSETS.
 * showsTotalsAndTheDistributions logs in through KeepingSession and records two investments. It
 * marks the first two repayment rows of the first investment as returned, then checks the screen
 * against the server's myAssets analysis: total, text line, and the income, asset and term
 * distributions in the three pager pages. The other tests cover an expired token, which leaves the
 * no-network status, and a logged-out user, whose button opens LoginActivity. open, page and tags
 * reach the screen, a pager page and a page's tag list data.
 */
package com.syvavex.app.assets;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.widget.MultipleStatusView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.robinhood.ticker.TickerView;
import com.syvavex.app.R;
import com.syvavex.app.assets.fra.AssetsChildAssetFragment;
import com.syvavex.app.assets.fra.AssetsChildIncomeFragment;
import com.syvavex.app.assets.fra.AssetsFragment;
import com.syvavex.app.httpconfig.PageValue;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.keeping.KeepingRecords;
import com.syvavex.app.keeping.KeepingSession;
import com.syvavex.app.main.act.CommonFragmentActivity;
import com.syvavex.app.model.AssetsTerm;
import com.syvavex.app.model.InterestData;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.util.JygjUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的资产 (PageValue.ASSETS of the common fragment screen): totals and the three distributions. */
@RunWith(RobolectricTestRunner.class)
public class AssetsFragmentTest {

    /**
     * Builds the activity from the route intent; setup() takes it through create, start and
     * resume.
     */
    private static CommonFragmentActivity open() {
        return Robolectric.buildActivity(CommonFragmentActivity.class,
                KeepingSession.route("meiyou:///commonfragment?common_page_value=" + PageValue.ASSETS.getValue())).setup().get();
    }

    private static Fragment page(CommonFragmentActivity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /**
     * Unchecked cast: the element type comes from the caller's target type, so a wrong type only
     * fails when an element is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> tags(Fragment page) {
        RecyclerView tags = page.getView().findViewById(R.id.pieTagRecyclerView);
        return ((BaseQuickAdapter<T, ?>) tags.getAdapter()).getData();
    }

    /**
     * Posts addIvest with fixed percent 0.1, term_type 1 and type 1, then takes the new record's
     * id from the pending keeping record's obj_id.
     */
    private static String invest(String platform, String amount, String term, String wayType, String stime) {
        KeepingSession.post("assets", "action", "addIvest", "p_id", platform, "amount", amount, "percent", "0.1",
                "term", term, "term_type", "1", "way_type", wayType, "stime", stime, "type", "1");
        return KeepingRecords.pending(1).get("obj_id").getAsString();
    }

    @Test
    public void showsTotalsAndTheDistributions() {
        KeepingSession.login();
        Calendar start = Calendar.getInstance();
        // Starting three months back gives the first investment repayment rows already past, two
        // of which are marked as returned below.
        start.add(Calendar.MONTH, -3);
        // Platform 1, 12000 over 12 terms with way_type 3; the second investment is platform 2,
        // 5000 over 2 terms, starting today.
        String first = invest("1", "12000", "12", "3", JygjUtil.yymmddFormatter.format(start.getTime()));
        invest("2", "5000", "2", "1", JygjUtil.yymmddFormatter.format(new java.util.Date()));
        JsonArray rows = KeepingSession.post("assets", "action", "investInfo", "invest_id", first)
                .getAsJsonObject("data").getAsJsonArray("list");
        for (int i = 0; i < 2; i++) {
            // setStatus type 1 marks each of the first two rows as returned.
            KeepingSession.post("assets", "action", "setStatus", "type", "1",
                    "id", rows.get(i).getAsJsonObject().get("id").getAsString());
        }
        // The server's analysis is fetched before the screen opens and serves as the expected
        // values.
        JsonObject analyse = KeepingSession.post("assets/analyse", "action", "myAssets").getAsJsonObject("data");

        CommonFragmentActivity screen = open();
        TickerView total = screen.findViewById(R.id.totalAssets);
        // The ticker has no text until the answer arrives.
        Backend.waitFor(() -> total.getText() != null);

        JsonObject info = analyse.getAsJsonObject("assets_info");
        assertEquals(info.get("total_assets").getAsString(), total.getText());
        assertEquals("金米伴你走过了1天，帮您赚了0.00元返利", ((TextView) screen.findViewById(R.id.assetsDesc)).getText().toString());
        assertTrue(page(screen, 0) instanceof AssetsChildIncomeFragment);
        assertTrue(page(screen, 1) instanceof AssetsChildAssetFragment && page(screen, 2) instanceof AssetsChildAssetFragment);

        List<InterestData> income = tags(page(screen, 0));
        // The income list holds a single entry, 星河金服, with the server's first interest total.
        assertEquals(1, income.size());
        assertEquals("星河金服", income.get(0).getName());
        assertEquals(analyse.getAsJsonArray("interest_data").get(0).getAsJsonObject().get("total").getAsDouble(),
                income.get(0).getTotal(), 0);
        List<InterestData> assets = tags(page(screen, 1));
        assertEquals(2, assets.size());
        assertEquals("云杉理财", assets.get(1).getName());
        // Percent is the entry's share of the asset total: with the first entry's total T, 云杉理财's
        // 5000 must give 5000 / (5000 + T).
        assertEquals(5000 / (5000 + assets.get(0).getTotal()), assets.get(1).getPercent(), 1e-9);
        List<AssetsTerm> terms = tags(page(screen, 2));
        JsonArray serverTerms = analyse.getAsJsonArray("assets_term");
        assertEquals(serverTerms.size(), terms.size());
        double sum = 0;
        // The sum of the server's term amounts is the denominator for each term's percent.
        for (JsonElement t : serverTerms) {
            sum += t.getAsJsonObject().get("amount").getAsDouble();
        }
        assertEquals(serverTerms.get(0).getAsJsonObject().get("term").getAsString(), terms.get(0).getTerm());
        assertEquals(terms.get(0).getAmount() / sum, terms.get(0).getPercent(), 1e-9);
    }

    @Test
    public void aFailedAnswerKeepsTheErrorView() {
        // A user with the token "expired" makes the request fail at the server.
        UserInfo expired = new UserInfo();
        expired.setUid("1");
        expired.setToken("expired");
        UserManager.getInstance().setUserInfo(expired);

        CommonFragmentActivity screen = open();
        AssetsFragment assets = (AssetsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        MultipleStatusView status = assets.getView().findViewById(R.id.multipleStatusView);
        // Waits until the refresh layout returns to RefreshState.None, that is, the request has
        // ended.
        Backend.waitFor(() -> ((com.scwang.smartrefresh.layout.SmartRefreshLayout) assets.getView()
                .findViewById(R.id.refreshLayout)).getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);

        assertEquals(MultipleStatusView.STATUS_NO_NETWORK, status.getViewStatus());
    }

    @Test
    public void loggedOutOffersTheLogin() {
        // Without auth, the page offers btnNoAccountCheck; tapping it must start LoginActivity.
        UserManager.getInstance().clearAuth();
        CommonFragmentActivity screen = open();
        KeepingSession.click(screen.findViewById(R.id.btnNoAccountCheck));

        assertEquals("com.syvavex.app.user.act.LoginActivity", KeepingSession.next().getComponent().getClassName());
    }
}
