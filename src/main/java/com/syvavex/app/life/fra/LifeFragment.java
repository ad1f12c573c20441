/*
 * Shows the monthly bill-book home screen: the current book's name and member badge, the displayed
 * month, its income, spending and remaining budget, and a child LifeItemFragment with the month's
 * records. initView must run first, because it sets the month calendars, the pull-to-refresh
 * layout and the child fragment that later calls rely on. A refresh, a month picked in the picker
 * or a date event all go through setDateToView, which asks the presenter for the month as an
 * offset from today's month. Results come back through the LifeContract.View callbacks:
 * onGetLifeBook fills the totals and the child list, and onResult handles deletes. EventBus
 * subscribers react to login, book-choice and budget changes, and clicks route to other screens
 * through router URIs.
 */
package com.syvavex.app.life.fra;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.SpannableStringUtils;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
import com.common.lib.util.ToastUtils;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.httpconfig.PageValue;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.R;
import com.syvavex.app.life.di.component.DaggerLifeComponent;
import com.syvavex.app.life.di.module.LifeModule;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.life.widget.LifeRefreshFooter;
import com.syvavex.app.life.widget.LifeRefreshHeader;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.EventLifeDataModel;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookMonthPreviewInfo;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.util.CallbackListener;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.widget.bubble.BubbleLayout;
import com.syvavex.app.widget.popuwindow.CommonPopupWindow;
import com.meiyou.router.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LifeFragment extends BaseFragment<LifePresenter>
  implements OnRefreshListener, OnLoadMoreListener, LifeContract.View, CallbackListener, View.OnClickListener {


  @BindView(R.id.change_month_iv)
  ImageView change_month_iv;

  @BindView(R.id.book_person_num)
  TextView bookPersonNum;
  @BindView(R.id.icon_head)
  ImageView iconHead;

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;


  @BindView(R.id.current_month)
  TextView currentMonthView;


  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;


  /**
   * Child fragment that lists the month's records; it is created in initView, so
   * setNewCurrentBook, onGetLifeBook and the delete callbacks need initView to have run.
   */
  private LifeItemFragment lifeItemFragment;

  /**
   * Month shown on screen, kept on day 1 of that month; calcuCurrentTime measures its distance
   * from currentDateCalendar.
   */
  Calendar currentPageCalendar = Calendar.getInstance();
  /**
   * Reference "today" month; it is set once from nowDate in initView and is not moved by month
   * changes.
   */
  Calendar currentDateCalendar = Calendar.getInstance();
  private BillBook currentBillBook = null;
  private Date nowDate = JygjUtil.getCurrentDate();

  @BindView(R.id.current_month_income)
  TextView current_month_income;


  @BindView(R.id.current_month_outlay)
  TextView current_month_outlay;

  @BindView(R.id.watch_pay)
  LinearLayout watch_pay;

  @BindView(R.id.share_book_info)
  RelativeLayout share_book_info;

  @BindView(R.id.watchPayImg)
  ImageView watchPayImg;


  @BindView(R.id.total_rebate)
  TextView total_rebate;

  @BindView(R.id.titleLayout)
  View titleLayout;

  @BindView(R.id.btnCheck)
  LinearLayout btnCheck;


  @Override
  public void setupFragmentComponent(AppComponent appComponent) {
    DaggerLifeComponent
      .builder()
      .appComponent(appComponent)
      .lifeModule(new LifeModule(this))
      .build()
      .inject(this);
  }

  private PopupWindow popupWindow;

  /**
   * Handles taps on the items of the book popup built in onViewClicked, then closes the popup
   * whichever item was tapped.
   */
  @Override
  public void onClick(View v) {


    switch (v.getId()) {
      case R.id.mine_book:
        Router.getInstance().run("meiyou:///commonfragment?common_page_value=" + PageValue.LIFEBILL.getValue() + "&single=1");
        break;
      case R.id.new_book:
        Router.getInstance().run("meiyou:///commonfragment?common_page_value=" + PageValue.BULIDBOOK.getValue());
        break;
      case R.id.share_book:
        // The book name is URI-encoded because it is placed in a query parameter of the route.
        Router.getInstance().run("meiyou:///commonfragment?common_page_value=" + PageValue.SHAREBOOK.getValue() + "&id=" + currentBillBook.getId()+"&name="+Uri.encode(currentBillBook.getName()));
        break;
    }


    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }


  private Animator iconUpAnimator;
  private Animator iconDownAnimator;

  /**
   * Builds a 300 ms rotation animator for the month arrow; it is used for 0→180 when the picker
   * opens and 180→0 when it closes.
   */
  private Animator generateAnimator(View target, float start, float end) {
    Animator animator = ObjectAnimator.ofFloat(target, "rotation", start, end);
    animator.setDuration(300);
    return animator;
  }

  @OnClick({R.id.changeMonth, R.id.watch_pay, R.id.ll_month_outlay, R.id.toolbar_title, R.id.budget_balance, R.id.share_book_info, R.id.to_be_income_hint, R.id.btnCheck})
  public void onViewClicked(View view) {


    // Logged-out users are sent to login whichever button they tapped.
    if (!UserManager.getInstance().isLogin()) {
      Router.getInstance().run("meiyou:///login");

    } else {

      // The title is checked before the book null check so that the book list can still be opened
      // when there is no current book; selectBookId is then empty.
      if (view.getId() == R.id.toolbar_title) {
        Router.getInstance().run("meiyou:///commonfragment?common_page_value=" + PageValue.MINEBOOK.getValue() + "&selectBookId=" + (currentBillBook != null ? currentBillBook.getId() + "" : ""));


        return;
      }

      if (currentBillBook == null) {
        ToastUtils.showShort("没有账本，赶紧去创建吧");
        return;
      }

      switch (view.getId()) {


        //切换月份
        case R.id.changeMonth:


          // The open animator is created lazily on first use and reused on later taps.
          if (iconUpAnimator == null) {
            iconUpAnimator = generateAnimator(change_month_iv, 0, 180);
          }
          iconUpAnimator.start();

          showTimePicker();
          break;

        case R.id.watch_pay:
          // The popup is inflated once, with this fragment as the click listener for its three
          // items, and is reused on later taps.
          if (popupWindow == null) {
            BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_share_bill_book, null);
            bubbleLayout.findViewById(R.id.mine_book).setOnClickListener(this);
            bubbleLayout.findViewById(R.id.share_book).setOnClickListener(this);
            bubbleLayout.findViewById(R.id.new_book).setOnClickListener(this);
            popupWindow = new CommonPopupWindow.Builder(getActivity()).setView(bubbleLayout).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.AnimDown)
              .setOutsideTouchable(true)
              .create();
          }
          // The x offset places the popup's right edge at the anchor's right edge and then moves
          // it 15dp further left.
          popupWindow.showAsDropDown(watch_pay, -popupWindow.getWidth() + watch_pay.getWidth() - (int) (TDevice.dpToPixel(15)), 0);
          break;


        case R.id.budget_balance:
          // The route gets the number of months back from today, as computed by calcuCurrentTime.
          Router.getInstance().run("meiyou:///monthbudget?p=" + calcuCurrentTime());
          break;


        //去看月支出明细
        case R.id.ll_month_outlay:
          // In the life build, the home tab index is switched and the chart is told which type to
          // show (1 here, 2 for pending income); otherwise a separate chart page is opened with
          // the same type.
          if (Constant.IS_LIFE_VERSION) {
            EventBus.getDefault().post(1, "main_change_index_tag");
            EventBus.getDefault().post(1, "event_notify_life_chart_with_type");

          } else {
            Router.getInstance().run("meiyou:///commonfragment?common_page_value=" + PageValue.LIFECHART.getValue() + "&type=" + 1 + "&single=" + 1 + "&bookId=" + (currentBillBook != null ? currentBillBook.getId() + "" : ""));

          }
          break;


        case R.id.share_book_info:
          Router.getInstance().run("meiyou:///commonfragment?common_page_value=" + PageValue.SHAREBOOK.getValue() + "&id=" + currentBillBook.getId()+"&name="+Uri.encode(currentBillBook.getName()));
          break;

        //去看待收入明细
        case R.id.to_be_income_hint:

          if (Constant.IS_LIFE_VERSION) {
            EventBus.getDefault().post(1, "main_change_index_tag");
            EventBus.getDefault().post(2, "event_notify_life_chart_with_type");

          } else {
            Router.getInstance().run("meiyou:///commonfragment?common_page_value=" + PageValue.LIFECHART.getValue() + "&type=" + 2 + "&single=" + 1 + "&bookId=" + (currentBillBook != null ? currentBillBook.getId() + "" : ""));

          }
          break;

        case R.id.btnCheck:
          Router.getInstance().run("meiyou:///recordlife?book_id=" + currentBillBook.getId());
          break;
      }


    }
  }

  public BillBook getCurrentBillBook() {
    return currentBillBook;
  }

  /**
   * Replaces the current book and passes it to the child list. A book with members shows the
   * shared-book strip with the user's blurred head image and the member count. A null book hides
   * the strip, empties the list and resets all three totals to 0.00.
   */
  public void setNewCurrentBook(BillBook book) {
    this.currentBillBook = book;
    lifeItemFragment.setBillBook(currentBillBook);
    if (currentBillBook != null) {
      if (currentBillBook.getMembers() > 0) {
        ImageLoader.with(getContext()).url(UserManager.getInstance().getUserInfo().getHeadimg()).asCircle().blur(4).into(iconHead);
        bookPersonNum.setText(String.valueOf(currentBillBook.getMembers()));
        share_book_info.setVisibility(View.VISIBLE);
      } else {
        share_book_info.setVisibility(View.GONE);
      }
      toolbarTitle.setText(currentBillBook.getName());
    } else {
      share_book_info.setVisibility(View.GONE);
      lifeItemFragment.showLifeItemEmptyStatus();
      toolbarTitle.setText("空账本");
      current_month_outlay.setText("0.00");
      current_month_income.setText("0.00");
      total_rebate.setText("0.00");

    }

  }


  /**
   * A login-state change always drops the current book. Logging in re-enables pulling and starts a
   * refresh; logging out disables both gestures.
   */
  @Subscriber(tag = "user_login_status_change_tag")
  public void onUserAccountDataChanged(boolean isLogin) {
    setNewCurrentBook(null);
    if (isLogin) {
      refreshLayout.setEnableRefresh(true);
      refreshLayout.setEnableLoadMore(true);
      refreshLayout.autoRefresh();
    } else {
      refreshLayout.setEnableRefresh(false);
      refreshLayout.setEnableLoadMore(false);
    }
  }


  @Subscriber(tag = "user_edit_book_tag")
  public void notifyEditBook(int action) {
    refreshLayout.autoRefresh();
  }


  /**
   * Stores the chosen book and refreshes, so setDateToView sends its id to the presenter.
   */
  @Subscriber(tag = "event_choose_bill_book")
  public void chooseBillBook(BillBook billBook) {
    currentBillBook = billBook;
    refreshLayout.autoRefresh();
  }


  /**
   * A non-null date moves the displayed month to that date's month, pinned to day 1; a null date
   * reloads the month already shown. The request always uses -1 as the book id when there is no
   * current book.
   */
  private void setDateToView(Date date) {
    if (date != null) {
      currentPageCalendar.setTime(date);
      currentPageCalendar.set(Calendar.DAY_OF_MONTH, 1);
      setDataToCurrentMonthView();
    }
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setEnableLoadMore(true);
    if (currentBillBook == null) {
      mPresenter.onLifeRefresh(1, calcuCurrentTime(), -1L);

    } else {
      mPresenter.onLifeRefresh(1, calcuCurrentTime(), currentBillBook.getId());

    }

  }

  private TimePickerView pvTime;

  /**
   * The picker is built once, showing only year and month columns between fixed bounds; picking a
   * month calls setDateToView and dismissing it rotates the arrow back.
   */
  private void showTimePicker() {
    if (pvTime == null) {
      //时间选择器
      Calendar startDate = Calendar.getInstance();
      startDate.set(2012, 0, 1);
      Calendar endDate = Calendar.getInstance();
      endDate.set(2037, 11, 31);
      pvTime = new TimePickerView.Builder(getContext(), (date, v) -> setDateToView(date))
        .setType(new boolean[]{true, true, false, false, false, false})
        .setLabel("年", "月", "", "", "", "")
        .isCenterLabel(false)
        .setDividerColor(0xFF444444)
        .setRangDate(startDate, endDate)
        .setContentSize(21)
        .setDate(currentPageCalendar)
        .setDecorView(null)
        .build();


      pvTime.setOnDismissListener(o -> {
        if (iconDownAnimator == null) {
          iconDownAnimator = generateAnimator(change_month_iv, 180, 0);
        }
        iconDownAnimator.start();
      });
    }
    // The picker is reset to the displayed month on every show, so it opens on the month currently
    // on screen and not on the last pick.
    pvTime.setDate(currentPageCalendar);
    pvTime.show();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.fra_life;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Reloads the displayed month, then starts a 2 s timeout that ends the spinner if no result
    // has ended it by then.
    setDateToView(null);
    autoRefresh();

  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // No paging is done here, so a load-more gesture is ended right away.
    refreshLayout.finishLoadMore(0);


  }

  private void setDataToCurrentMonthView() {
    // Calendar.MONTH is zero-based, so one is added; January shows as 1.
    currentMonthView.setText(SpannableStringUtils.getBuilder(String.valueOf(currentPageCalendar.get(Calendar.MONTH) + 1)).append("月").setProportion(1f).create());

  }

  //计算当前时间和所处的时间相差几个月
  private int calcuCurrentTime() {
    int monCha = currentDateCalendar.get(Calendar.MONTH) - currentPageCalendar.get(Calendar.MONTH);
    int yearCha = (currentDateCalendar.get(Calendar.YEAR) - currentPageCalendar.get(Calendar.YEAR)) * 12;

    return monCha + yearCha;
  }

  protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {


    refreshLayout.setRefreshHeader(new LifeRefreshHeader(getContext()));
    refreshLayout.setRefreshFooter(new LifeRefreshFooter(getContext()));
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setEnableLoadMore(true);
    // Auto load-more is turned off, so load-more only runs when the user pulls it.
    refreshLayout.setEnableAutoLoadMore(false);


  }

  @Override
  public void initView(View view) {


    // Both calendars start at the same moment, so the first request has an offset of 0.
    currentPageCalendar.setTime(nowDate);
    currentPageCalendar.set(Calendar.DAY_OF_MONTH, 1);
    currentDateCalendar.setTime(nowDate);
    setDataToCurrentMonthView();

    final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
    // The title spacer's height is set to the status bar height, so the content below it starts
    // under the status bar.
    layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());

    initRefreshLayout(refreshLayout);


    lifeItemFragment = new LifeItemFragment();
    lifeItemFragment.setCallbackListener(this);

    // The child list is attached to the container view; it receives this fragment as its callback
    // target for delete confirmations.
    getChildFragmentManager().beginTransaction().add(R.id.container, lifeItemFragment).commit();
    share_book_info.setVisibility(View.GONE);

  }

  @Override
  public void onLazyLoad() {
    // autoRefresh on the layout starts a refresh, which calls onRefresh.
    if (UserManager.getInstance().isLogin()) {
      refreshLayout.autoRefresh();
    } else {
      refreshLayout.setEnableRefresh(false);
      refreshLayout.setEnableLoadMore(false);
    }
  }

  private void autoRefresh() {
    // Removing the pending runnable first means repeated refreshes keep only one timeout, measured
    // from the latest one.
    refreshLayout.removeCallbacks(refreshRunable);
    refreshLayout.postDelayed(refreshRunable, 2000);
  }

  private Runnable refreshRunable = new Runnable() {
    @Override
    public void run() {
      // The null check covers a view that may already be gone when the delayed task runs, and the
      // state check leaves a refresh that has already finished alone.
      if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
        refreshLayout.finishRefresh();
      }
    }
  };


  @Override
  public void onClickWithTag(String tag, String value) {
    // On a "yes" confirmation, value is the adapter position of the record to delete as a decimal
    // string; the record's id and that position go to the presenter, and parseInt throws if value
    // is not numeric.
    if ("yes".equals(tag)) {
      mPresenter.deleteLifeBookItem(String.valueOf(lifeItemFragment.mAdapter.getItem(Integer.parseInt(value)).getId()), Integer.parseInt(value));
    }
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {
    refreshLayout.finishRefresh(0);
    refreshLayout.finishLoadMore(0);
  }


  @Override
  public void onGetLifeBook(int requestType, LifeBookMonthPreview result) {
    // Request type 1 ends the pull-to-refresh and 2 ends the load-more; either way the data is
    // applied.
    if (requestType == 1) {
      refreshLayout.finishRefresh(0);
    } else if (requestType == 2) {
      refreshLayout.finishLoadMore(0);
    }
    lifeItemFragment.setMonthData(result.getList(), result.getHashMap());
    LifeBookMonthPreviewInfo info = result.getInfo();
    current_month_outlay.setText(JygjUtil.parerDoubleTwoPoint(info.getTotal_pay()));
    current_month_income.setText(JygjUtil.parerDoubleTwoPoint(info.getTotal_income()));
    // Remaining budget is budget minus spending; for example a budget of 500 and spending of 120.5
    // give 379.5 before formatting, and spending over budget gives a negative value.
    total_rebate.setText(JygjUtil.parerDoubleTwoPoint(info.getBudget() - info.getTotal_pay()));

  }

  @Override
  public void onGetTableBillDetail(TableBill tableBill) {

  }

  @Subscriber(tag = "refresh_life_book_by_date")
  public void refreshLifeBookByDate(Date date) {
    // Moves to the given date's month and reloads it, then passes the date on as an
    // EventLifeDataModel of type 1.
    setDateToView(date);
    EventBus.getDefault().post(new EventLifeDataModel(1, date), "event_refresh_life_main_data");
  }

  @Override
  public void onGetChartData(int requestType, int dataType, LifeBookChartPreview preview) {

  }

  @Override
  public void onResult(String tag, boolean isSuccess, String msg, int status) {
    // After a successful delete, status is the deleted row's adapter position; that item's ctime
    // is read and posted as a type-2 event after the month reload is requested. Any message for
    // another tag is shown as a toast.
    if ("delBill".equals(tag)) {
      if (isSuccess) {
        setDateToView(null);
        EventBus.getDefault().post(new EventLifeDataModel(2, lifeItemFragment.mAdapter.getItem(status).getCtime()), "event_refresh_life_main_data");
      } else {
        ToastUtils.showShort(msg);
      }
    } else {
      ToastUtils.showShort(msg);
    }

    // A failed or finished list request also ends both the refresh and load-more spinners.
    if ("getBillList".equals(tag)) {
      refreshLayout.finishRefresh(0);
      refreshLayout.finishLoadMore(0);
    }


  }


  @Subscriber(tag = "event_refresh_budget_value")
  public void refreshBudgetBalance(double balance) {
    // A budget change elsewhere overwrites the remaining amount directly, without a reload.
    total_rebate.setText(JygjUtil.parerDoubleTwoPoint(balance));
  }

  @Override
  public void onGetBudgetPreview(BudgetPreview budgetPreview) {

  }

  @Override
  public void onGetBillYear(LifeBookYearBill lifeBookYearBill) {

  }

  @Override
  public void setData(Object data) {

  }

  @Override
  public void onGetCategory(List<List<LifeCategory>> list) {

  }

  @Override
  public void onGetChartItemWrapper(ChartItemWrapper chartItemWrapper) {

  }


}
