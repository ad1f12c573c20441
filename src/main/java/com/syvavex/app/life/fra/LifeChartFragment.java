/*
 * Hosts the life chart screen: a book title bar, a two-tab money-type switch, a three-tab strip
 * bound to a pager of chart pages, and a status view for empty states. It implements
 * OnSelectedRequestListener, the interface LifeChartChildFragment looks up by tag. Requests made
 * through that interface go to the injected LifePresenter together with the current money type and
 * selectBookId. Those two fields are the shared state. Event-bus messages drive reloads: login,
 * data-change and book-choice events request the book again. Money-type changes, from a tap or an
 * event, move the indicator and are rebroadcast on "event_refresh_life_chart_type".
 */
package com.syvavex.app.life.fra;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
import com.common.lib.widget.MultipleStatusView;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.httpconfig.PageValue;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.R;
import com.syvavex.app.life.adapter.LifeChartPageAdapter;
import com.syvavex.app.life.di.component.DaggerLifeComponent;
import com.syvavex.app.life.di.module.LifeModule;
import com.syvavex.app.life.interf.OnSelectedRequestListener;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItem;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.EventLifeDataModel;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.widget.popuwindow.CommonPopupWindow;
import com.meiyou.router.Router;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LifeChartFragment extends BaseFragment<LifePresenter> implements CommonPopupWindow.ViewInterface,
        LifeContract.View, OnSelectedRequestListener {

    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.changeBook)
    LinearLayout changeBook;
    @BindView(R.id.current_book)
    TextView currentBook;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.exit)
    LinearLayout exit;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView lifechartMultipleStatusView;
    @BindView(R.id.title_container)
    RelativeLayout titleContainer;
    @BindView(R.id.money_type_indicator)
    MagicIndicator moneyTypeIndicator;
    private LifeChartPageAdapter lifeChartPageAdapter;
    private FragmentContainerHelper mFramentContainerHelper;


    /**
     * Money type from the arguments: "1" starts on the first money-type tab, any other value on
     * the second.
     */
    String type = "1";
    /**
     * "0" colours the title bar and hides the exit button; any other value shows the exit button.
     */
    private String isSingle = "0";
    /**
     * -1 while no book is chosen; sent as is to the presenter and in the book-picker route.
     */
    private long selectBookId = -1;
    /**
     * true selects the first money type; getCurrentType maps it to 1 and false to 2.
     */
    private boolean mIsOutlayType = true;

    /**
     * Sets only "type"; "single" and "bookId" then fall back to "0" and "-1" in setupArguments.
     */
    public static LifeChartFragment newInstance(String type) {
        LifeChartFragment fragment = new LifeChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupArguments(@Nullable Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            type = savedInstanceState.getString("type", "1");
            isSingle = savedInstanceState.getString("single", "0");
            // The id arrives as a string: "-1" parses to -1, an empty string leaves the field
            // unchanged, and a non-numeric value makes Long.parseLong throw NumberFormatException.
            String bookId = savedInstanceState.getString("bookId", "-1");
            if (!TextUtils.isEmpty(bookId)) {
                selectBookId = Long.parseLong(bookId);
            }
        }
    }

    @Override
    protected View onWrapperView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fra_life_chart, container, false);
    }


    @Override
    protected int getLayoutId() {
        // Returns 0; this class inflates fra_life_chart itself in onWrapperView.
        return 0;
    }


    @Override
    public void initView(View view) {
        // Points the inherited status-view field at the status view bound from this layout.
        mMultipleStatusView = lifechartMultipleStatusView;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        // The top spacer takes the status bar's height, so the title row sits below the status
        // bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        if ("0".equals(isSingle)) {
            titleLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            titleContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        // Must run before the type check below, because it creates mFramentContainerHelper;
        // calling handlePageSelected without it would throw NullPointerException.
        initMoneyTypeMagicIndicator();
        initMagicIndicator();
        if ("0".equals(isSingle)) {
            exit.setVisibility(View.GONE);
        } else {
            exit.setVisibility(View.VISIBLE);
        }
        // "1" marks the first money-type tab without animation; "2" or any other string marks the
        // second.
        if ("1".equals(type)) {
            this.mIsOutlayType = true;
            mFramentContainerHelper.handlePageSelected(0, false);
        } else {
            this.mIsOutlayType = false;
            mFramentContainerHelper.handlePageSelected(1, false);
        }
        // getTag() is handed to the adapter; LifeChartChildFragment.onLazyLoad finds its
        // OnSelectedRequestListener by a "tag" argument in the activity's fragment manager, which
        // only finds this fragment if it was added there under that tag.
        lifeChartPageAdapter = new LifeChartPageAdapter(getChildFragmentManager(), getTag());
        mViewPager.setAdapter(lifeChartPageAdapter);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);

    }

    @Override
    public void onLazyLoad() {
        // Data is requested on lazy load, not in initView.
        initRequest();
    }

    @Override
    protected View getStatusEmptyView() {
        // Inflated with no parent, so the layout_ attributes on its root are not applied here.
        return getLayoutInflater().inflate(R.layout.view_account_no_data, null);
    }

    private void initRequest() {
        if (UserManager.getInstance().isLogin()) {
            // selectBookId is -1 here unless a book was chosen or the bookId argument set one.
            mPresenter.getChartBookDetailById(selectBookId);
        } else {
            // When logged out, the empty status is shown and no request goes out.
            showStatusEmpty();
        }
    }

    @Override
    public void onGetChartItemWrapper(ChartItemWrapper wrapper) {

    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injection sets mPresenter through LifeChartFragment_MembersInjector; this has to happen
        // before onLazyLoad or any event handler uses mPresenter.
        DaggerLifeComponent.builder()
                .appComponent(appComponent)
                .lifeModule(new LifeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void onRequestData(ChartItem chartItem, LifeContract.View view) {
        // Adds the current money type (1 or 2) and the chosen book to the page's request; the
        // caller's view, not this fragment, is passed on.
        mPresenter.optimizeGetChartData(getCurrentType(), chartItem, view, selectBookId);
    }


    @Override
    public void synGetChartItemWrapper(int timeType, LifeContract.View view) {
        // Passes the caller's view through unchanged, so the presenter is given the requesting
        // page and not this fragment.
        mPresenter.synGetChartItemWrapper(timeType, view);
    }


    /**
     * Acts only when the type changes, so tapping the selected tab does nothing. For example, on
     * the first type a tap on index 1 calls this with false, selects indicator position 1, clears
     * the flag and posts 2 on "event_refresh_life_chart_type".
     */
    private void changeOutlayType(boolean isOutlayType) {
        if (isOutlayType) {
            if (!mIsOutlayType) {
                mFramentContainerHelper.handlePageSelected(0, false);
                mIsOutlayType = true;
                EventBus.getDefault().post(1, "event_refresh_life_chart_type");
            }
        } else {
            if (mIsOutlayType) {
                mFramentContainerHelper.handlePageSelected(1, false);
                mIsOutlayType = false;
                EventBus.getDefault().post(2, "event_refresh_life_chart_type");
            }
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundResource(R.drawable.life_chart_top_bg);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the full navigator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(CHANNELS[index]);
                clipPagerTitleView.setTextColor(ContextCompat.getColor(context, R.color.import_text));
                // Tapping a title switches the pager page without animation; the binding below
                // then moves the indicator to match.
                clipPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index, false));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                // In a 40px navigator the line is 38px tall, and the y offset of 1 leaves 1px of
                // border above and below it.
                float borderWidth = 2;
                float lineHeight = navigatorHeight - borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius((int) TDevice.dpToPixel(2));
                indicator.setYOffset(1);
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between neighbouring titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Forwards the pager's scrolling and page selection to this indicator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public void onGetCategory(List<List<LifeCategory>> list) {

    }

    @Override
    public void onGetLifeBook(int timeType, LifeBookMonthPreview lifeBookMonthPreview) {

    }

    @Override
    public void onGetBudgetPreview(BudgetPreview budgetPreview) {

    }

    @Override
    public void onGetBillYear(LifeBookYearBill lifeBookYearBill) {

    }


    /**
     * Instance initializers run at construction, before initView, so the navigator adapters above
     * can read these arrays; each array's length is its navigator's title count.
     */
    private final String[] CHANNELS = new String[]{"周", "月", "年"};
    private final String[] MoneyTypeCHANNELS = new String[]{"支出", "收入"};

    @Override
    public void onGetChartData(int timeType, int chartType, LifeBookChartPreview lifeBookChartDetailPreview) {
        // Only a non-null preview triggers the refresh; LifeChartChildFragment ignores the posted
        // 0 and re-requests its wrapper only if it has already lazily loaded.
        if (lifeBookChartDetailPreview != null) {
            EventBus.getDefault().post(0, "event_refresh_life_change_tab_num");

        }

    }

    public int getCurrentType() {
        // Uses the same codes, 1 and 2, that changeOutlayType posts on
        // "event_refresh_life_chart_type".
        return mIsOutlayType ? 1 : 2;
    }

    @Override
    public void onResult(String sucess, boolean success, String content, int errorCode) {

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "user_login_status_change_tag")
    public void onUserAccountDataChanged(boolean success) {
        // Reset first: the request started by reRequest is for the new session's first book.
        selectBookId = -1;
        reRequest(success);
        // On logout reRequest has already shown the empty status; the title gets the fixed
        // empty-book text.
        if (!success) {
            currentBook.setText("空账本");
        }
    }

    @Subscriber(tag = "event_refresh_life_main_data")
    public void onLifeDataChange(EventLifeDataModel eventLifeDataModel) {
        // Type 2 always reloads; any other type reloads only when isValidDate rejects the event's
        // date.
        if (eventLifeDataModel.getType() == 2) {
            reRequest(true);
        } else {
            boolean isRefersh = true;
            if (mPresenter.isValidDate(eventLifeDataModel.getDate())) {
                isRefersh = false;
            }
            if (isRefersh) {
                reRequest(true);
            } else {
                // A date the presenter accepts goes to the child views instead of causing a full
                // reload.
                EventBus.getDefault().post(eventLifeDataModel.getDate(), "event_refresh_life_main_data_to_child_view");
            }
        }
    }

    private void reRequest(boolean success) {
        // Clears the presenter's book cache before any reload, and also when only the empty status
        // is shown.
        mPresenter.clearLifeBookCache();
        if (success) {
            showStatusContent();
            initRequest();
        } else {
            showStatusEmpty();
        }
    }

    @Subscriber(tag = "event_notify_life_chart_with_type")
    public void onRefershLifeChartType(int type) {
        boolean isOutlayType;
        // Only 1 selects the first money type; 2 or any other value selects the second.
        if (type == 1) {
            isOutlayType = true;
        } else {
            isOutlayType = false;
        }
        if (this.mIsOutlayType != isOutlayType) {
            this.mIsOutlayType = isOutlayType;
            int currentPagePosition = 0;
            if (!mIsOutlayType) {
                currentPagePosition = 1;
            }
            mFramentContainerHelper.handlePageSelected(currentPagePosition, false);
            // Unlike changeOutlayType, this rebroadcasts the received value itself rather than a
            // fixed 1 or 2.
            EventBus.getDefault().post(type, "event_refresh_life_chart_type");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.changeBook, R.id.exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changeBook:
                // The route carries the current selectBookId, which is -1 when no book is chosen,
                // plus type=1.
                Router.getInstance().run("meiyou:///commonfragment?common_page_value=" + PageValue.MINEBOOK.getValue() + "&selectBookId=" + selectBookId + "&type=1");
                break;
            case R.id.exit:
                // Reachable only when isSingle is not "0", since initView hides exit otherwise.
                getActivity().onBackPressed();
                break;
        }
    }


    private void initMoneyTypeMagicIndicator() {
        moneyTypeIndicator.setBackgroundResource(R.drawable.life_chart_money_type_top_bg);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return MoneyTypeCHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(MoneyTypeCHANNELS[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.import_text));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                simplePagerTitleView.setOnClickListener(v -> {
                    // Index 0 is the first money type; changeOutlayType ignores a tap on the type
                    // that is already selected.
                    changeOutlayType(index == 0);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = 2;
                float lineHeight = navigatorHeight - borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius((int) TDevice.dpToPixel(2));
                indicator.setYOffset(1);
                // Same geometry as the CHANNELS indicator, but drawn in the text colour instead of
                // the primary colour.
                indicator.setColors(ContextCompat.getColor(context, R.color.import_text));
                return indicator;
            }
        });
        moneyTypeIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // This indicator has no pager; the helper sets its selection through handlePageSelected in
        // initView, changeOutlayType and onRefershLifeChartType.
        mFramentContainerHelper = new FragmentContainerHelper(moneyTypeIndicator);
    }

    @Override
    public void onGetTableBillDetail(TableBill tableBill) {

    }

    @Subscriber(tag = "event_choose_bill_book_by_chart")
    public void chooseBillBook(BillBook book) {
        // A null book resets the choice to -1 and shows the fixed empty-book title.
        if (book == null) {
            selectBookId = -1;
            currentBook.setText("空账本");
        } else {
            selectBookId = book.getId();
            currentBook.setText(book.getName());
        }
        // Requests chart data for the new book at once, with this fragment as the view and fixed
        // ChartItem(0, 1) values. If the reply reaches onGetChartData non-null, that method posts
        // the tab refresh to the child pages.
        mPresenter.optimizeGetChartData(getCurrentType(), new ChartItem(0, 1), this, selectBookId);
    }
}
