/*
 * Hosts a three-page pager (assets, expense, income) under a tab indicator, and lets the user pick
 * which bill book the expense and income pages record into. initView builds the pages and tabs.
 * initData asks the presenter for the real book list, and onGetRealBookList enables pager
 * scrolling and selects the first book. selectBillBook is the only place that sets currentBook and
 * passes its id to both RecordLifeFragment pages. Off the first page, the toolbar title shows the
 * book name and opens a drop-down list of books, and an event-bus post on the account-data tag
 * closes the screen.
 */
package com.syvavex.app.keeping.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
import com.common.lib.util.ToastUtils;
import com.syvavex.app.R;
import com.syvavex.app.keeping.fra.ChooseBookAssetsFragment;
import com.syvavex.app.life.adapter.MineBookPopuAdapter;
import com.syvavex.app.life.di.component.DaggerBookComponent;
import com.syvavex.app.life.di.module.BookModule;
import com.syvavex.app.life.fra.RecordLifeFragment;
import com.syvavex.app.life.mvp.contract.BookContract;
import com.syvavex.app.life.mvp.presenter.BookPresenter;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BillBookMembersDetail;
import com.syvavex.app.model.BillBookSection;
import com.syvavex.app.model.BookShareParamModel;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.widget.ScrollableViewPager;
import com.syvavex.app.widget.popuwindow.CommonPopupWindow;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.simple.eventbus.Subscriber;

/**
 * Describe: 选择
 */
public class ChooseBookActivity extends BaseActivity<BookPresenter> implements BookContract.View {
    /**
     * Tab labels in the same order as the fragments array built in initView: index 0 is assets, 1
     * is expense and 2 is income.
     */
    private final String[] MoneyTypeCHANNELS = {"资产", "支出", "收入"};
    @BindView(R.id.money_type_indicator)
    MagicIndicator moneyTypeIndicator;
    @BindView(R.id.viewPager)
    ScrollableViewPager mViewPager;

    /**
     * outFragment is the expense page (localType 0) and inFragment the income page (localType 1);
     * both receive the current book's id through selectBillBook.
     */
    private RecordLifeFragment inFragment, outFragment;

    /**
     * 账本弹窗
     */
    private CommonPopupWindow popupWindow;
    /**
     * 我的账本
     */
    private MineBookPopuAdapter mineBookPopuAdapter;

    /**
     * Null until onGetRealBookList runs; then it holds the presenter's list as given and is handed
     * to the popup adapter.
     */
    private List<BillBook> billBooks;
    /**
     * Null until a book is selected; while it stays null, tab clicks to pages 1 and 2 are refused.
     */
    private BillBook currentBook;


    @Override
    protected int getLayoutId() {
        return R.layout.act_choose_book_keeping;
    }

    @Override
    protected int getToolbarLeftImage() {
        return R.drawable.share_bill_5;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_choose_book;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBookComponent
                .builder()
                .appComponent(appComponent)
                .bookModule(new BookModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        // With three pages, a limit of 3 keeps every page loaded while another one is shown.
        mViewPager.setOffscreenPageLimit(3);
        Fragment[] fragments = new Fragment[3];
        fragments[0] = new ChooseBookAssetsFragment();
        outFragment = new RecordLifeFragment();
        Bundle outBundle = new Bundle();
        // localType 0 marks the expense page and localType 1 below marks the income page, matching
        // tab labels at indices 1 and 2.
        outBundle.putInt("localType", 0);
        outFragment.setArguments(outBundle);
        fragments[1] = outFragment;
        inFragment = new RecordLifeFragment();
        Bundle inBundle = new Bundle();
        inBundle.putInt("localType", 1);
        inFragment.setArguments(inBundle);
        fragments[2] = inFragment;
        ChooseBookPageAdapter chooseBookPageAdapter = new ChooseBookPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(chooseBookPageAdapter);
        initMoneyTypeMagicIndicator();
        // Title clicks go to onClick, which opens the book popup only away from the first page.
        titleView.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 shows a fixed prompt with no arrow icon; pages 1 and 2 show the current
                // book's name with the drop-down icon, keeping the title in step after a swipe or
                // tab change.
                titleView.setText(position == 0 ? "请选择记账类型" : currentBook.getName());
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, position == 0 ? null : ContextCompat.getDrawable(ChooseBookActivity.this, R.drawable.share_bill_18), null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_title) {
            // The popup opens only off the assets page and only once a non-empty book list has
            // arrived.
            if (mViewPager.getCurrentItem() != 0 && !JygjUtil.isEmpty(billBooks)) {
                // Built on the first click and reused afterwards; setNewData is called only here,
                // so the popup lists the books held at that first click.
                if (popupWindow == null) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popu_mine_book_list, null);
                    RecyclerView recyclerList = (RecyclerView) layout.findViewById(R.id.recycler_list);
                    mineBookPopuAdapter = new MineBookPopuAdapter();
                    // Picking an item selects that book, marks it as current in the adapter and
                    // closes the popup.
                    mineBookPopuAdapter.setOnItemClickListener((adapter, view, position) -> {
                        selectBillBook(mineBookPopuAdapter.getItem(position));
                        mineBookPopuAdapter.setCurrentSelectBook(currentBook);
                        popupWindow.dismiss();
                    });
                    mineBookPopuAdapter.setCurrentSelectBook(currentBook);
                    mineBookPopuAdapter.setNewData(billBooks);
                    recyclerList.setLayoutManager(new LinearLayoutManager(this));
                    recyclerList.setAdapter(mineBookPopuAdapter);
                    // Clicks on the popup's root view also reach onClick, whose popu_layout branch
                    // dismisses the popup.
                    layout.setOnClickListener(this);
                    int[] location = new int[2];
                    titleView.getLocationOnScreen(location);
                    // Fills the screen below the title: on a 1920 px screen with the title's top
                    // at 72 and height 96, the popup gets 1920 - 72 - 96 = 1752 px.
                    int height = (int) (TDevice.getScreenHeight() - location[1] - titleView.getHeight());
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(layout)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height)
                            .setAnimationStyle(R.style.AnimDown)
                            .setOutsideTouchable(true)
                            .create();
                }
                popupWindow.showAsDropDown(titleView);

            }
        } else if (v.getId() == R.id.popu_layout) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onGetBookList(List<BillBookSection> billBooks) {

    }

    @Override
    public void onGetRealBookList(List<BillBook> billBooks) {
        // The list is stored even when empty, but scrolling is enabled and the first book selected
        // only when it has items.
        this.billBooks = billBooks;
        if (!JygjUtil.isEmpty(billBooks)) {
            mViewPager.setScrollable(true);
            selectBillBook(billBooks.get(0));
        }
    }

    /**
     * Ignores null. Otherwise it updates currentBook and sends its id as a string to both record
     * fragments. It renames the title only when a record page is showing, since page 0 keeps its
     * prompt.
     */
    private void selectBillBook(BillBook item) {
        if (item == null) {
            return;
        }
        currentBook = item;
        outFragment.setBookId(String.valueOf(currentBook.getId()));
        inFragment.setBookId(String.valueOf(currentBook.getId()));
        if (mViewPager.getCurrentItem() != 0) {
            titleView.setText(currentBook.getName());
        }

    }

    @Override
    public void onGetBookMembers(BillBookMembersDetail bookMermbers) {

    }

    @Override
    public void onGetShareParam(BookShareParamModel paramModel) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The result comes back through onGetRealBookList.
        mPresenter.getRealBookList();
    }

    private void initMoneyTypeMagicIndicator() {
        moneyTypeIndicator.setBackgroundResource(R.drawable.life_chart_money_type_top_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width.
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
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                simplePagerTitleView.setOnClickListener(view -> {
                    // The assets tab always switches; the record tabs switch only once a book is
                    // selected, otherwise a toast says there is no editable book.
                    if (index == 0 || currentBook != null) {
                        // Passing false switches pages without the scroll animation.
                        mViewPager.setCurrentItem(index, false);
                    } else {
                        ToastUtils.showShort("无可编辑的账本");
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The line is 2 px shorter than the navigator height, so a 40 px bar gives a 38 px
                // line, which is then offset by 1 px.
                float lineHeight = context.getResources().getDimension(R.dimen.common_navigator_height) - 2;
                linePagerIndicator.setLineHeight(lineHeight);
                linePagerIndicator.setRoundRadius((int) TDevice.dpToPixel(2));
                linePagerIndicator.setYOffset(1);
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.import_text));
                return linePagerIndicator;
            }
        });
        moneyTypeIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter_of_choose_book));
        // Forwards the pager's scroll and selection events to the indicator so the highlighted tab
        // follows the shown page.
        ViewPagerHelper.bind(moneyTypeIndicator, mViewPager);
    }

    /**
     * Any post on this tag closes the screen, whatever position it carries.
     */
    @Subscriber(tag = "user_account_data_changeed_tag")
    public void onUserAccountDataChanged(int position) {
        finish();
    }


    /**
     * Serves the fixed fragment array from initView; a page position is used directly as the array
     * index.
     */
    public static class ChooseBookPageAdapter extends FragmentPagerAdapter {

        private Fragment[] mFragments;

        public ChooseBookPageAdapter(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoading() {
        // Both loading hooks forward to empty dialog methods, so presenter calls show no loading
        // UI here.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
