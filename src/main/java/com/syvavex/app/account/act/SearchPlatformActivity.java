/*
 * Lets the user search platforms and, when nothing matches, add the typed name as a new platform.
 * Each text change asks AccountPresenter for matches, and the results come back through
 * onPlatformConstans. That method either fills SearchPlatformAdapter or shows a cached empty view
 * with an add button. Tapping a result, or a successful add reported to onResult, opens the
 * platform record route. An addRecord event then posts a data-changed tag and closes the screen.
 */
package com.syvavex.app.account.act;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
import com.common.lib.widget.MultipleStatusView;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.account.adapter.SearchPlatformAdapter;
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

import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchPlatformActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {


    @BindView(R.id.etSearch)
    XEditText etSearch;

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;

    private SearchPlatformAdapter mAdapter;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_platform;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAccountComponent
                .builder()
                .appComponent(appComponent)
                .accountModule(new AccountModule(this))
                .build()
                .injectSearchPlatform(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);

        // mMultipleStatusView is not declared here and must be assigned before any showStatusEmpty
        // call, since that method does nothing while it is null.
        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.childMultipleStatusView);

        // The keyboard request is posted on the search box's queue with a 300 ms delay instead of
        // running directly inside initView.
        etSearch.postDelayed(() -> {
            TDevice.showSoftKeyboard(etSearch);
        }, 300);
        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        mAdapter = new SearchPlatformAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.openLoadAnimation(4);

        etSearch.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on every edit, including deletions down to an empty string, and always
                // sends the whole current text rather than the changed range.
                mPresenter.searchPlatformConstant(s.toString());

            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Uri.encode keeps characters such as & or ? in a platform name from breaking the
            // route's query string; the id is appended as is.
            Router.getInstance().run("meiyou:///login/platformrecord" + "?platformid=" + mAdapter.getItem(position).getId() + "&platformname=" + Uri.encode(mAdapter.getItem(position).getName()));
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick(R.id.backImg)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void showLoading() {
        showStatusLoading();
    }

    @Override
    public void hideLoading() {
        showStatusContent();
    }

    @Override
    public void onPlatformConstans(List<PlatformData> platformConstants) {
        // A null or empty list shows the empty view without calling setNewData, so the adapter
        // keeps its previous rows behind that view.
        if (platformConstants != null && platformConstants.size() > 0) {
            hideLoading();
            mAdapter.setNewData(platformConstants);
        } else {
            showStatusEmpty();
        }
    }

    @Override
    protected void showStatusEmpty() {
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showEmpty(getStatusEmptyView());
        }
    }

    /**
     * The empty view is inflated once and cached, and the add button's listener is attached only
     * then; it reads the search box when clicked. The label is rewritten on every call, so typing
     * abc and then abcd shows abcd.
     */
    public View getStatusEmptyView() {
        if (null == emptyView) {
            emptyView = getLayoutInflater().inflate(R.layout.view_search_platform_no_data, null);
            // Lets the user add the searched name as a new platform
            emptyView.findViewById(R.id.btnCheck).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.addPlatform(etSearch.getText().toString());
                }
            });
        }

        TextView platformName = (TextView) emptyView.findViewById(R.id.platformName);
        platformName.setText("继续添加 \u201c" + etSearch.getText().toString() + "\u201d 投资记账 ");

        return emptyView;
    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        // type and code are ignored. On success msg is passed as the platformid, and the name is
        // the search box text as it reads at this moment, encoded as above.
        if (isSuccess) {
            Router.getInstance().run("meiyou:///login/platformrecord" + "?platformname=" + Uri.encode(etSearch.getText().toString()) + "&platformid=" + msg);
        }
    }

    /**
     * The int payload is not read: any addRecord post sends value 1 under
     * user_account_data_changeed_tag and then finishes this activity.
     */
    @Subscriber(tag = "addRecord")
    public void addRecord(int type) {
        EventBus.getDefault().post(1, "user_account_data_changeed_tag");

        finish();
    }

    /**
     * This screen only issues search and add requests, so these contract callbacks have nothing to
     * do.
     */
    @Override
    public void onCalendarData(Date currentServerDate, CalendarTagData calendarTagData, String requestDate) {

    }

    @Override
    public void onDayDetailData(DayDetailData dayDetailData, String requestDate) {

    }

    @Override
    public void onPlatformLogList(int status, List<AccountRecordPreview> productList, boolean isRefresh) {

    }

    @Override
    public void onHomeInvestAssets(AccountPlatformLogParent data) {

    }

    @Override
    public void onPlatformLogData(PlatformLogData data) {

    }

    @Override
    public void onPlatformDetail(PlatformDetail platformDetail) {
    }

    /**
     * The type is ignored; every type uses the same waiting dialog.
     */
    @Override
    public void showLoadingDialog(int type) {
        showWaitingDialog();
    }

    @Override
    public void hideLoadingDialog(int type) {
        hideWaitingDialog();
    }

}
