/*
 * Screen for picking a platform from a list with sticky section headers and a tappable letter
 * index at the side. Dagger injects the presenter, initView builds the list and the index, and
 * initData asks the presenter for the platforms. The result arrives in onPlatformConstans, which
 * replaces the adapter's data. Tapping a platform routes to its record screen, and an "addRecord"
 * event then announces the change and closes this screen.
 */
package com.syvavex.app.account.act;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.syvavex.app.R;
import com.syvavex.app.account.adapter.ChoosePlatformAdapter;
import com.syvavex.app.account.di.component.DaggerAccountComponent;
import com.syvavex.app.account.di.module.AccountModule;
import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.model.AccountPlatformLogParent;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.CalendarTagData;
import com.syvavex.app.model.DayDetailData;
import com.syvavex.app.model.PlatformDetail;
import com.syvavex.app.model.PlatformLogData;
import com.meiyou.router.Router;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/***
 * 选择投资平台
 */
public class ChoosePlatformActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    /**
     * Sections of the letter index, in list order: "$" latest, "%" hot, A to Z, then "#".
     */
    private static final String SECTIONS = "$%ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.letterIndex)
    LinearLayout letterIndex;

    private ChoosePlatformAdapter mAdapter;
    /**
     * Kept as a field because the index taps need scrollToPositionWithOffset, which can put an
     * item exactly at the top.
     */
    private LinearLayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.act_choose_platform;
    }

    @Override
    protected int getTitleRes() {
        return R.string.account_choose_platform_title;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Building the component with AccountModule(this) and injecting fills mPresenter, which
        // initData calls.
        DaggerAccountComponent.builder().appComponent(appComponent).accountModule(new AccountModule(this)).build().injectChoosePlatform(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ChoosePlatformAdapter();
        //绑定粘性标题
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        // The decoration caches header views, so a full data change (onChanged) has to clear them
        // or stale headers would stay over the new list. Range notifications do not reach this
        // override.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlatformData platformData = mAdapter.getItem(position);
            // The name goes through Uri.encode so that spaces, "&" or non-ASCII characters cannot
            // split the query; for example "A&B" becomes "A%26B".
            Router.getInstance().run("meiyou:///login/platformrecord" + "?platformid=" + platformData.getId() + "&platformname=" + Uri.encode(platformData.getName()));
        });

        for (int i = 0; i < SECTIONS.length(); i++) {
            final char section = SECTIONS.charAt(i);
            TextView letter = new TextView(this);
            // The two symbol sections show a Chinese label instead of the symbol, while letters
            // and "#" show as they are.
            letter.setText(section == '$' ? "近" : section == '%' ? "热" : String.valueOf(section));
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(11);
            letter.setTextColor(ContextCompat.getColor(this, R.color.import_text));
            letter.setOnClickListener(v -> {
                // A result of -1 means the adapter has no position for this section, so the tap
                // does nothing. Otherwise, offset 0 jumps without animation to put the section's
                // first row at the top.
                int position = mAdapter.getPositionForSection(section);
                if (position != -1) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            });
            // Each label gets zero height and weight 1, so in a vertical strip the 29 labels share
            // its height equally.
            letterIndex.addView(letter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The answer comes back through onPlatformConstans.
        mPresenter.getPlatformConstants();
    }

    @OnClick(R.id.searchEntry)
    public void onViewClicked() {
        Router.getInstance().run("meiyou:///searchplatform");
    }

    /**
     * A record saved from this screen (or from the search opened here) ends the choice.
     */
    @Subscriber(tag = "addRecord")
    public void addRecord(int type) {
        // Screens listening on this tag are told that account data changed; the value posted is 1
        // whatever type arrived.
        EventBus.getDefault().post(1, "user_account_data_changeed_tag");
        finish();
    }

    @Override
    public void onPlatformConstans(List<PlatformData> platformDatas) {
        // This is the only contract callback this screen acts on. The loading and other result
        // callbacks below do nothing here.
        mAdapter.setNewData(platformDatas);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingDialog(int pos) {

    }

    @Override
    public void hideLoadingDialog(int pos) {

    }

    @Override
    public void onCalendarData(Date inDate, CalendarTagData calendarTagData, String date) {

    }

    @Override
    public void onDayDetailData(DayDetailData data, String date) {

    }

    @Override
    public void onHomeInvestAssets(AccountPlatformLogParent data) {

    }

    @Override
    public void onPlatformLogData(PlatformLogData platformLogData) {

    }

    @Override
    public void onPlatformDetail(PlatformDetail detail) {

    }

    @Override
    public void onPlatformLogList(int page, List<AccountRecordPreview> records, boolean isMore) {

    }

    @Override
    public void onResult(String action, boolean success, String msg, int code) {

    }
}
