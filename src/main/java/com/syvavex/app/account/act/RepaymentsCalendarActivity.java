/*
 * Shows a month calendar of repayment days and the detail of one selected day. Presenter replies
 * fill monthMap, keyed by a month key of the form "Y-M-01": onCalendarData stores a month's tagged
 * days and totals, and onDayDetailData stores one day's detail list. The cell renderer asks
 * getDayStatus for each day, which checks the month's tags against currentServerDateStr, and it
 * highlights the cell equal to mCurrentCalendarBean. Paging months and tapping days read the cache
 * first and call the presenter only on a miss. Going back after a day fetch posts
 * "user_calendar_change_tag".
 */
package com.syvavex.app.account.act;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarLayout;
import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.TDevice;
import com.common.lib.widget.MultipleStatusView;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.account.adapter.CalendarDayAdapter;
import com.syvavex.app.account.di.component.DaggerAccountComponent;
import com.syvavex.app.account.di.module.AccountModule;
import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.model.AccountPlatformLogParent;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.CalendarTagData;
import com.syvavex.app.model.DayDetailData;
import com.syvavex.app.model.DayListData;
import com.syvavex.app.model.DayTag;
import com.syvavex.app.model.PlatformDetail;
import com.syvavex.app.model.PlatformLogData;
import com.syvavex.app.util.JygjUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;

/***
 * 回款日历
 */
public class RepaymentsCalendarActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {
    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;

    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    /**
     * Month totals: wilMonthBack shows the collect amount and MonthBacked the amount, both taken
     * from CalendarTagData.
     */
    @BindView(R.id.wilMonthBack)
    TextView wilMonthBack;
    @BindView(R.id.MonthBacked)
    TextView MonthBacked;
    /**
     * Label "<day>日回款（元）" for the selected day; daySumAmount shows that day's total.
     */
    @BindView(R.id.dayTags)
    TextView dayTags;
    @BindView(R.id.daySumAmount)
    TextView daySumAmount;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.calendar_layout)
    CalendarLayout calendarLayout;

    /*标记用户是否改变了日期查看*/
    private boolean isChangeCalendarStatus = false;

    /**
     * List of the selected day's entries; setNewData replaces its data in full.
     */
    private CalendarDayAdapter mAdapter;

    /**
     * Selected day. The renderer highlights the cell that isEqualYMD to it, and paging also
     * replaces it with the page listener's bean.
     */
    private CalendarBean mCurrentCalendarBean;

    /**
     * Month cache keyed by yymmddGetyymm01. A wrapper may hold tags only, day details only, or
     * both, depending on which replies have arrived.
     */
    private HashMap<String, MonthWrapper> monthMap = new HashMap<>();
    /**
     * Reference day used by getDayStatus to split tagged days into status 1 and status 2. It
     * starts as the current date in the server zone and is replaced by the server date on each
     * non-empty onCalendarData.
     */
    private String currentServerDateStr;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAccountComponent.builder().appComponent(appComponent)
                .accountModule(new AccountModule(this))
                .build().injectCalendar(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_repayments_calendar;
    }

    @Override
    public void onBackPressed() {
        // The event is posted after the default back handling. The flag is set only when
        // onClickBean had to fetch a day's detail.
        super.onBackPressed();
        if (isChangeCalendarStatus) {
            EventBus.getDefault().post(1, "user_calendar_change_tag");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.new_common_top_bg), 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.new_common_top_bg));
        titleView.setTextColor(Color.WHITE);
        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.childMultipleStatusView);
        Date Nowdate = JygjUtil.getCurrentDate();
        SimpleDateFormat formatter3 = new SimpleDateFormat("yyyy年MM月");
        // The title and the selected day both use Asia/Shanghai.
        formatter3.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));//接受服务器时间，即中国时间
        tvDateTitle.setText(formatter3.format(Nowdate));

        // The selected day is taken in the same zone as the title.
        Calendar serverDay = Calendar.getInstance(JygjUtil.chinaTimeZone);
        serverDay.setTime(Nowdate);
        // CalendarBean months count from 1 while Calendar.MONTH counts from 0, hence the +1: March
        // gives MONTH 2 and bean month 3.
        mCurrentCalendarBean = new CalendarBean(serverDay.get(Calendar.YEAR),//nowYear
                serverDay.get(Calendar.MONTH) + 1,//nowMoth
                serverDay.get(Calendar.DAY_OF_MONTH));//nowDay
        // Today's detail is requested before any tags exist, so onDayDetailData may create a
        // wrapper that has no tag data.
        mPresenter.getDayDetailByDay(mCurrentCalendarBean.getYYmmdd());
        dayTags.setText(mCurrentCalendarBean.day + "日回款（元）");
        // Until the first non-empty onCalendarData, this start-up day is the reference that
        // separates status 1 from status 2.
        currentServerDateStr = mCurrentCalendarBean.getYYmmdd();//最新服务器返回的时间
        // Cell renderer. Only a newly inflated view gets the 32dp square params; the indicator and
        // text are reset on every call because views are reused.
        mCalendarDateView.setAdapter((convertView, parentView, bean) -> {
            if (convertView == null) {
                convertView = LayoutInflater.from(parentView.getContext())
                        .inflate(R.layout.view_calendar_item, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) TDevice.dpToPixel(32),
                        (int) TDevice.dpToPixel(32));
                convertView.setLayoutParams(params);
            }
            TextView view = (TextView) convertView.findViewById(R.id.tv_day_of_month);
            ImageView iv_checkin_already = (ImageView) convertView.findViewById(R.id.iv_checkin_already);
            iv_checkin_already.setVisibility(View.GONE);
            view.setText(String.valueOf(bean.day));
            // A nonzero mothFlag marks a day outside the shown month. INVISIBLE hides it but keeps
            // its space in the grid.
            if (bean.mothFlag != 0) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
                // Status 0 is an untagged day, and only the selected one gets the blue round
                // background. Status 1 and status 2 are tagged days, and each has its own selected
                // and unselected drawables.
                int status = getDayStatus(bean.getYYmmdd());
                if (status == 0) {
                    if (bean.isEqualYMD(mCurrentCalendarBean)) {
                        iv_checkin_already.setVisibility(View.VISIBLE);
                        iv_checkin_already.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.round_calendar_blue));
                        view.setTextColor(ContextCompat.getColor(this, R.color.white));
                    } else {
                        view.setTextColor(ContextCompat.getColor(this, R.color.import_text));
                    }
                } else if (status == 1) {
                    iv_checkin_already.setVisibility(View.VISIBLE);
                    if (bean.isEqualYMD(mCurrentCalendarBean)) {
                        iv_checkin_already.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.calendar_selected));
                        view.setTextColor(ContextCompat.getColor(this, R.color.white));
                    } else {
                        iv_checkin_already.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.calendar_no_selected));
                        view.setTextColor(ContextCompat.getColor(this, R.color.import_text));
                    }
                } else {
                    iv_checkin_already.setVisibility(View.VISIBLE);
                    if (bean.isEqualYMD(mCurrentCalendarBean)) {
                        iv_checkin_already.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.calendar_item_tag_selected));
                        view.setTextColor(ContextCompat.getColor(this, R.color.white));
                    } else {
                        iv_checkin_already.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.calendar_item_tag_no_selected));
                        view.setTextColor(ContextCompat.getColor(this, R.color.import_text));
                    }
                }
            }
            return convertView;
        });
        // The bean given for the new page becomes the selection, and the title shows its year and
        // month.
        mCalendarDateView.setOnMonthPageListener((pageView, postion, bean) -> {
            mCurrentCalendarBean = bean;
            calendarLayout.setExpand();
            tvDateTitle.setText(bean.year + "年" + bean.moth + "月");
            String yymm01 = yymmddGetyymm01(bean.getYYmmdd());
            // A month without cached tag data, such as a wrapper created only by onDayDetailData,
            // is requested again.
            if (monthMap.get(yymm01) == null || monthMap.get(yymm01).getCalendarTagData() == null) {
                mPresenter.getCalendarData(yymm01);
            } else {
                // On a cache hit only the month totals are refreshed; the day list and label keep
                // their current content.
                CalendarTagData data = monthMap.get(yymm01).getCalendarTagData();
                if (data != null) {
                    wilMonthBack.setText(data.getCollectAmount());
                    MonthBacked.setText(data.getAmount());
                }
            }
        });
        // Taps on days outside the shown month are ignored.
        mCalendarDateView.setOnItemClickListener((view, postion, bean) -> {
            if (bean.mothFlag == 0) {
                onClickBean(bean, postion);
            }
        });
        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        mAdapter = new CalendarDayAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
        mAdapter.openLoadAnimation(4);
        // Requests tags using today's full date; onCalendarData reduces it to the month key. The
        // empty state shows until data arrives.
        mPresenter.getCalendarData(JygjUtil.getCurrentDate(JygjUtil.yymmddFormatter));
        showStatusEmpty();
    }

    /**
     * Returns 0 when the day is empty, when its month or tags are not cached, or when no tag
     * matches. For the first tag whose getDays() equals the day string exactly, it returns 1 if
     * compareDate(currentServerDateStr, day) gives 1 and 2 otherwise. The code's own notes read 1
     * as before the server day and 2 as that day or later. Both strings must use the same format
     * for a match.
     */
    private int getDayStatus(String bean) {
        if (monthMap != null && !TextUtils.isEmpty(bean)) {
            MonthWrapper monthWrapper = monthMap.get(yymmddGetyymm01(bean));
            if (monthWrapper != null) {
                CalendarTagData tagData = monthWrapper.getCalendarTagData();
                if (tagData != null) {
                    List<DayTag> dayTags = tagData.getList();
                    if (dayTags != null && dayTags.size() > 0) {
                        for (DayTag tag : dayTags) {
                            if (bean.equals(tag.getDays())) {
                                if (JygjUtil.compareDate(currentServerDateStr, tag.getDays()) == 1) {
                                    /*之前*/
                                    return 1;
                                } else {
                                    /*之后或同一天*/
                                    return 2;
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Marks the bean as selected and redraws all cells so the highlight moves. An untagged day
     * only shows the empty state; the label, total and list are left as they were.
     */
    private void onClickBean(CalendarBean bean, int postion) {
        mCurrentCalendarBean = bean;
        mCalendarDateView.notifySetChange();
        mCalendarDateView.setCurrentSelectPositon(postion);
        String yymmdd = bean.getYYmmdd();
        int status = getDayStatus(yymmdd);
        if (status == 0) {
            showStatusEmpty();
        } else {
            dayTags.setText(bean.day + "日回款（元）");
            String yymm01 = yymmddGetyymm01(yymmdd);
            MonthWrapper monthWrapper = monthMap.get(yymm01);
            // A fetch is needed when the month, its day map or this day's entry is missing; the
            // reply arrives in onDayDetailData, which caches it.
            if (monthWrapper == null || monthWrapper.getDayMap() == null || monthWrapper.getDayMap().get(yymmdd) == null) {
                isChangeCalendarStatus = true;
                mPresenter.getDayDetailByDay(bean.getYYmmdd());
            } else {
                // Cache hit: the total and list come from the stored DayDetailData, and no request
                // is made.
                showStatusContent();
                DayDetailData detailData = monthWrapper.getDayMap().get(yymmdd);
                daySumAmount.setText(detailData.getTotal());
                List<DayListData> dataList = detailData.getList();
                mAdapter.setNewData(dataList);
            }
        }
    }

    @OnClick({R.id.btn_last_month, R.id.btn_next_month})
    public void onViewClicked(View view) {
        // Each button moves the calendar one page back or forward, with animation.
        switch (view.getId()) {
            case R.id.btn_last_month:
                /*向左滚动*/
                mCalendarDateView.setCurrentItem(mCalendarDateView.getCurrentItem() - 1, true);
                break;
            case R.id.btn_next_month:
                /*向右滚动*/
                mCalendarDateView.setCurrentItem(mCalendarDateView.getCurrentItem() + 1, true);
                break;
        }
    }

    @Override
    protected int getToolbarLeftImage() {
        return R.drawable.whie_arrow;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getTitleRes() {
        return R.string.title_calendar;
    }

    @Override
    public void onPlatformLogList(int starId, List<AccountRecordPreview> platformLogData, boolean isLoadMore) {

    }

    @Override
    public void onHomeInvestAssets(AccountPlatformLogParent parent) {

    }

    @Override
    public void onPlatformConstans(List<PlatformData> platformConstants) {

    }

    @Override
    public void onResult(String tag, boolean success, String result, int type) {

    }

    @Override
    public void onPlatformDetail(PlatformDetail platformDetail) {

    }

    @Override
    public void onPlatformLogData(PlatformLogData platformLogData) {

    }

    @Override
    public void onCalendarData(Date currentServerDate, CalendarTagData data, String date) {
        // The month totals come with every reply. An empty or missing list shows the empty state
        // and leaves the cache and the server date unchanged.
        if (data != null) {
            wilMonthBack.setText(data.getCollectAmount());
            MonthBacked.setText(data.getAmount());
        }
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            showStatusEmpty();
        } else {
            // The server date, formatted like the cell dates, becomes the reference for every
            // status 1 and status 2 decision.
            currentServerDateStr = JygjUtil.formatDate(currentServerDate, JygjUtil.yymmddFormatter);
            // The key comes from the date argument, not from the server date.
            String yymmp01 = yymmddGetyymm01(date);
            if (monthMap.get(yymmp01) == null) {
                monthMap.put(yymmp01, new MonthWrapper(data));
            } else {
                // An existing wrapper keeps its day map; only its tags are replaced.
                monthMap.get(yymmp01).setCalendarTagData(data);
            }
            // Redraws the cells so they pick up the new tags.
            mCalendarDateView.notifySetChange();
        }
    }

    @Override
    public void onDayDetailData(DayDetailData dayDetailData, String date) {
        // A null reply changes nothing. Otherwise the detail is shown at once and stored under its
        // month key and its full date, replacing any earlier entry for that date.
        if (dayDetailData != null) {
            daySumAmount.setText(dayDetailData.getTotal());
            List<DayListData> dataList = dayDetailData.getList();
            mAdapter.setNewData(dataList);
            // Despite its name, this holds the month key "Y-M-01".
            String yymmdd = yymmddGetyymm01(date);
            if (monthMap.get(yymmdd) == null) {
                monthMap.put(yymmdd, new MonthWrapper());
            }
            MonthWrapper monthWrapper = monthMap.get(yymmdd);
            if (monthWrapper.getDayMap() == null) {
                HashMap<String, DayDetailData> hashMap = new HashMap<>();
                hashMap.put(date, dayDetailData);
                monthWrapper.setDayMap(hashMap);
            } else {
                monthWrapper.getDayMap().put(date, dayDetailData);
            }
        }
    }


    @Override
    public void showLoadingDialog(int type) {
        // Only type 2 switches to the loading state; every other type is ignored here.
        if (type == 2) {
            showStatusLoading();
        }
    }

    @Override
    public void hideLoadingDialog(int type) {
        // Type 2 shows the content state again, whatever state was shown before.
        if (type == 2) {
            showStatusContent();
        }
    }

    /**
     * Keeps the first two parts split on '-' and appends "-01", so "Y-M-D" becomes "Y-M-01". A
     * string with no '-' throws ArrayIndexOutOfBoundsException.
     */
    private String yymmddGetyymm01(String yymmdd) {
        String[] strings = yymmdd.split("-");
        return strings[0] + "-" + strings[1] + "-01";
    }

    /**
     * Cache entry for one month: tag data from onCalendarData and a map from full date to detail
     * from onDayDetailData. Either one may be null.
     */
    public static class MonthWrapper {
        CalendarTagData calendarTagData;
        Map<String, DayDetailData> dayMap;

        public MonthWrapper() {
        }

        public MonthWrapper(CalendarTagData calendarTagData) {
            this.calendarTagData = calendarTagData;
        }

        public CalendarTagData getCalendarTagData() {
            return calendarTagData;
        }

        public void setCalendarTagData(CalendarTagData calendarTagData) {
            this.calendarTagData = calendarTagData;
        }

        public Map<String, DayDetailData> getDayMap() {
            return dayMap;
        }

        public void setDayMap(Map<String, DayDetailData> dayMap) {
            this.dayMap = dayMap;
        }
    }
}
