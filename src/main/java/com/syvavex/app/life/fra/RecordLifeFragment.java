/*
 * Records a new bill or edits an existing one on a single screen. The screen combines category
 * pages in a ViewPager, a built-in calculator keypad, a date picker and a remark dialog, and it
 * saves through the injected presenter. setupArguments reads the bundle, and onLazyLoad then
 * either requests a category list or loads a bill by its local id. Picking a category sets
 * mCategoryId and isOutlayType and slides the keypad up. Keypad presses rewrite the shared
 * expression buffer existedText and mirror it into calBookSum. The OK key either evaluates the
 * expression or builds the TableBill and calls saveBill, and onResult broadcasts refresh events
 * and closes the activity.
 */
package com.syvavex.app.life.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.ToastUtils;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.life.R;
import com.syvavex.app.life.act.RecordLifeBookActivity;
import com.syvavex.app.life.adapter.CategoryPageAdapter;
import com.syvavex.app.life.di.component.DaggerLifeComponent;
import com.syvavex.app.life.di.module.LifeModule;
import com.syvavex.app.life.dialog.EditRemarkDialog;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.util.JygjUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.simple.eventbus.EventBus;

/**
 * Only the category, bill-detail, loading and save-result callbacks of the contract do work here;
 * the month, year, chart, chart-item, budget and setData callbacks are left empty.
 */
public class RecordLifeFragment extends BaseFragment<LifePresenter> implements LifeContract.View{


   @BindView(R.id.calBookSum)
   TextView            calBookSum;
   @BindView(R.id.calOK)
   TextView            calOK;
   @BindView(R.id.calDate)
   TextView            calDate;
   @BindView(R.id.calRemark)
   TextView            calRemark;
   @BindView(R.id.viewPager)
   ViewPager           viewPager;
   @BindView(R.id.magic_indicator)
   MagicIndicator      magicIndicator;
   @BindView(R.id.calcuLayout)
   LinearLayout        calcuLayout;

   private CategoryPageAdapter    mAdapter;
   private CircleNavigator        circleNavigator;
   private EditRemarkDialog       remarkDialog;
   private TimePickerView         pvTime;
   /**
    * Stays null for a new bill until doOk creates one; onGetTableBillDetail fills it when an
    * existing bill is opened for editing.
    */
   private TableBill              mTableBill;
   /**
    * Kept as a string and parsed with Long.parseLong when saving, so it must hold a numeric id by
    * the time OK is pressed.
    */
   private String                 mCategoryId;// 当前分类id
   private String                 mDetailLocalId;// 从账本，传入进来，即可是添加，也可以是账本详情修改
   private String                 mBOOK_ID;// 从账单，传入进来，即可是添加，也可以是账单修改
   /**
    * Per onLazyLoad, -1 means the argument was absent, 0 opens expense categories and any other
    * value opens income categories.
    */
   private int                    localType =-1; //是新界面打开，特定打开一条类型,0 表示支出，其他表示收入类别
   /**
    * Cleared after the first category load that has a category id, so the pager jumps to the
    * bill's page only once.
    */
   private boolean                isFirst = true;

   /**
    * Built lazily on first use in viewCalcuLayout and reused on later shows and hides.
    */
   TranslateAnimation             mShowAction, mHideAction;


   /**
    * Used only when a new bill is created: doOk attaches the book id when this string is
    * non-empty.
    */
   public void setBookId(String book_id) {
      this.mBOOK_ID = book_id;
   }


   /**
    * Remark and date keys open dialogs without touching the amount. Every other key edits
    * existedText and is then copied into calBookSum, so after a keypad press the display always
    * equals the buffer.
    */
   @OnClick({R.id.calRemark, R.id.calDate, R.id.calAdd, R.id.calClear, R.id.calNum7, R.id.calNum8, R.id.calNum9,
         R.id.calOK, R.id.calNum4, R.id.calNum5, R.id.calNum6, R.id.calPoint, R.id.calNum1, R.id.calNum2, R.id.calNum3, R.id.calNum0})
   public void onViewClicked(View view) {
      if(view.getId() == R.id.calRemark){
         showRemarkDialog();
      }else if(view.getId() == R.id.calDate){
         showTimePicker();
      }else{
         switch (view.getId()) {
            case R.id.calNum7:
               existedText = isOverRange(existedText, "7");
               break;
            case R.id.calNum8:
               existedText = isOverRange(existedText, "8");
               break;
            case R.id.calPoint:
               dot();
               break;
            case R.id.calClear:
               delete();
               break;
            case R.id.calNum9:
               existedText = isOverRange(existedText, "9");
               break;
            case R.id.calOK:
               doOk();
               break;
            case R.id.calAdd:
               // Relabelling the OK key to "=" is what tells doOk that the next OK press should
               // evaluate instead of save.
               calOK.setText("=");
               add();
               break;
            case R.id.calNum4:
               existedText = isOverRange(existedText, "4");
               break;
            case R.id.calNum5:
               existedText = isOverRange(existedText, "5");
               break;
            case R.id.calNum6:
               existedText = isOverRange(existedText, "6");
               break;
            case R.id.calNum1:
               existedText = isOverRange(existedText, "1");
               break;
            case R.id.calNum2:
               existedText = isOverRange(existedText, "2");
               break;
            case R.id.calNum3:
               existedText = isOverRange(existedText, "3");
               break;
            case R.id.calNum0:
               existedText = isOverRange(existedText, "0");
               break;
         }
         calBookSum.setText(existedText);
      }
   }

   /**
    * Works in two modes chosen by the OK key's label: "=" evaluates the buffer, and any other
    * label saves the bill.
    */
   private void doOk() {
      //监测是否是计算加减
      if("=".equals(calOK.getText().toString())){
         existedText = getResult();
         // Marks the shown value as a finished result, so isOverRange and dot start a new number
         // on the next key instead of appending to it.
         isCounted = true;
         calOK.setText("确定");
         calBookSum.setText(existedText);
      }else{
         String sumText = calBookSum.getText().toString();
         if(!TextUtils.isEmpty(sumText)){
            try {
               // An unfinished expression such as "5+" does not parse as a double; control then
               // lands in the empty catch and nothing is saved.
               double sumValue = Double.parseDouble(sumText);
               String remark = calRemark.getText().toString();
               if(sumValue !=0){
                  // The update path needs both a loaded bill and a detail id; otherwise a new bill
                  // is built, replacing any bill object held before.
                  if(mTableBill !=null && !TextUtils.isEmpty(mDetailLocalId)){//表示传入的对象账单，需要更新账单
                     // Compares category, amount, remark and the selected date formatted with the
                     // shared formatter; if all match, only a toast is shown and nothing is saved.
                     if(mTableBill.isEqual(mCategoryId,sumValue,remark, JygjUtil.yymmddChineseFormatter.format(selectDate))){//事先给的参数，和页面上的参数一致，不发生变化，不用保存
                        ToastUtils.showShort("未修改任何信息");
                        return;
                     }else{
                        mTableBill.setTag_id(Long.parseLong(mCategoryId));
                        mTableBill.setRemark(remark);
                        mTableBill.setAmount(Double.parseDouble(sumText));
                        mTableBill.setCtime(selectDate);
                        // Type 1 means expense and 2 means income, taken from the last category
                        // picked or from the loaded bill.
                        mTableBill.setType(isOutlayType?1:2);
                     }
                  }else{
                     mTableBill = new TableBill(Long.parseLong(mCategoryId),remark,Double.parseDouble(sumText),isOutlayType?1:2,selectDate);
                     if(!TextUtils.isEmpty(mBOOK_ID)){
                        mTableBill.setBook_id(Long.parseLong(mBOOK_ID));
                     }
                  }
                  // The outcome comes back through onResult.
                  mPresenter.saveBill(mTableBill);
               }else{
                  ToastUtils.showShort("金额不能为0");
               }

            }catch (Exception e){

            }
         }
      }
   }


   /**
    * 修改页面参数，字体随着参数，同步改变
    * @param date
    */
   private void changeDateToView(Date date) {
      // Stores the date used for saving and for the refresh event. The label reads "今天" when the
      // yyyy/MM/dd form equals nowDate's, so the time of day is ignored. For example, a date at
      // 23:59 on the same day still shows "今天".
      selectDate = date;
      if(yymmddFormatter.format(nowDate).equals(yymmddFormatter.format(selectDate))){
         calDate.setText("今天");
      }else{
         calDate.setText(yymmddFormatter.format(selectDate));
      }
   }



   @Override
   protected int getLayoutId() {
      return R.layout.fra_record_life_book;
   }

   @Override
   public void setupFragmentComponent(AppComponent appComponent) {
      // The module receives this fragment as the view. inject then sets mPresenter through
      // RecordLifeFragment_MembersInjector.
      DaggerLifeComponent.builder().appComponent(appComponent).lifeModule(new LifeModule(this)).build().inject(this);
   }

   @Override
   protected void setupArguments(Bundle ar) {
      // A missing "localType" key falls back to -1, which means no forced category type.
      if(ar!=null){
         mDetailLocalId = ar.getString("bundle_book_detail");
         mBOOK_ID = ar.getString("book_id");
         localType = ar.getInt("localType",-1);
      }
   }


   @Override
   public void initView(View view) {
      mAdapter = new CategoryPageAdapter(getContext());
      // Category type 1 marks an expense. isFirstShow is supplied by the adapter and is the only
      // case in which this listener opens the keypad.
      mAdapter.setOnCategorySelectListener((isFirstShow, category) -> {
         mCategoryId = category.getId();
         isOutlayType = category.getType() ==1;
         if(isFirstShow){//默认弹出计算器，进入编辑状态
            viewCalcuLayout(true);
         }

      });
      viewPager.setAdapter(mAdapter);
   }


   @Override
   public void onLazyLoad() {
      // Checks run in order of priority: an explicit localType wins, then a missing detail id
      // opens a new expense bill, and otherwise the bill is loaded by its local id.
      if(localType!=-1){//是新开一条账单
         requestData(localType==0);
      }else if(TextUtils.isEmpty(mDetailLocalId)){//进入时候，默认展示支出
         requestData(true);
      }else if(!TextUtils.isEmpty(mDetailLocalId)){//是具体修改过来的
         mPresenter.getTableBillDetailByLocalId(mDetailLocalId);
      }
   }


   private void requestData(boolean isOutLay) {
      // Remembers which list was last requested, so changeWaySetView can skip a switch to the type
      // already shown.
      tempIsOutLayType = isOutLay;
      mPresenter.getCategories(isOutLay);
   }

   /**
    * 获取账单明细
    * @param tableBill
    */
   @Override
   public void onGetTableBillDetail(TableBill tableBill) {
      mTableBill = tableBill;
      // Set before the categories arrive so onGetCategory can jump to the page holding this id.
      mCategoryId = String.valueOf(mTableBill.getTag_id());
      // The bill keeps its type even when its category's row is not laid out to replay the pick.
      isOutlayType = mTableBill.getType()==1;
      mAdapter.setSelectedCategoryId(mCategoryId);
      // Shows the keypad at once. The hide call made next through changeWaySetView does nothing
      // while a detail id is set, so the keypad stays open.
      viewCalcuLayout(true);
      changeDateToView(mTableBill.getCtime());
      calRemark.setText(mTableBill.getRemark());
      // Passing true as the passive flag forces the category request even when the type matches
      // the current list.
      changeWaySetView(mTableBill.getType()==1,true);//激活分类
      // The record page's header names the type of the bill being edited.
      if(getActivity() instanceof RecordLifeBookActivity){
         ((TextView) getActivity().findViewById(R.id.current_month)).setText(mTableBill.getType()==1?"支出":"收入");
      }
      // The amount is shown with the utility's two-decimal formatting. existedText is left
      // unchanged at this point.
      calBookSum.setText(JygjUtil.parerDoubleTwoPoint(mTableBill.getAmount()));
   }

   /**
    * The first call creates the dot navigator and binds it to the pager. Later calls only update
    * the dot count and redraw.
    */
   private void initMagicIndicator(int size) {
      if(circleNavigator==null){
         circleNavigator = new CircleNavigator(getContext());
         circleNavigator.setCircleCount(size);
         circleNavigator.setCircleColor(Color.parseColor("#333333"));
         // Tapping a dot moves the pager to that page.
         circleNavigator.setCircleClickListener(index -> viewPager.setCurrentItem(index) );

         magicIndicator.setNavigator(circleNavigator);
         ViewPagerHelper.bind(magicIndicator, viewPager);
      }else{
         circleNavigator.setCircleCount(size);
         circleNavigator.notifyDataSetChanged();
      }
   }

   @Override
   public void onGetCategory(List<List<LifeCategory>> categories) {
      // Each inner list is one pager page, so the indicator gets one dot per page. For example,
      // three lists give three dots.
      mAdapter.setNewData(categories);
      initMagicIndicator(categories.size());
      // Runs once, and opens the page that holds the bill's category.
      if(isFirst &&!TextUtils.isEmpty(mCategoryId)){
         isFirst = false;
         // Every page is scanned. If the id appears on more than one page, the pager ends on the
         // last page that matched.
         for(int i = 0; i < categories.size(); i++){
            for(LifeCategory category : categories.get(i)){
               if(category.getId().equals(mCategoryId)) viewPager.setCurrentItem(i);
            }
         }
      }
   }

   @Override
   public void showLoading() {
      showWaitingDialog();
   }

   @Override
   public void hideLoading() {
      hideWaitingDialog();
   }

   @Override
   public void onGetLifeBook(int requestType,LifeBookMonthPreview lifeBookMonth) {

   }

   @Override
   public void onGetBillYear(LifeBookYearBill yearBill) {

   }

   @Override
   public void onGetChartData(int requestType, int timeType, LifeBookChartPreview chartPreview) {

   }

   @Override
   public void onGetChartItemWrapper(ChartItemWrapper chartItemWrapper) {

   }

   /**
    * 保存账单的结果回调
    * @param type
    * @param isSuccess
    * @param message
    * @param status_code
    */
   @Override
   public void onResult(String type, boolean isSuccess, String message, int status_code) {
      // The presenter's message is shown whether the save succeeded or failed.
      ToastUtils.showShort(message);
      if(isSuccess){
         // On success, listeners of the date tag receive the saved date. When a bill was being
         // edited, its local id is also posted so its detail view can refresh. The host activity
         // is then closed.
         EventBus.getDefault().post(selectDate,"refresh_life_book_by_date");
         if(!TextUtils.isEmpty(mDetailLocalId)){//从账本进来需要返回列表
            EventBus.getDefault().post(mDetailLocalId,"event_refresh_life_detail_by_model");
         }
         getActivity().finish();
      }
   }

   @Override
   public void onGetBudgetPreview(BudgetPreview budgetPreview) {

   }

   @Override
   public void setData(Object data) {

   }




   /**
    * True right after a result has been computed: the next digit replaces the buffer and the next
    * dot restarts it at "0.".
    */
   private  boolean isCounted=false;
   /**
    * This flag and the next two are recomputed by getCondition from existedText before each
    * evaluation or fullness check.
    */
   private  boolean startWithOperator =false;// 以负号作为第一位的，同时存在运算符号标志
   private  boolean startWithSubtract =false;// 以负号作为第一位的
   private  boolean noStartWithOperator =false;

   /**
    * A number may have fewer than 8 integer digits before another digit is refused. For example,
    * "1234567" accepts one more digit and "12345678" refuses one.
    */
   private  int IntegerMaxLength=8; //默认允许输入的整数位长度
   private  int DotMaxLength=2; // 默认允许输入的小数位长度

   /**
    * Holds one expression with at most one operator, such as "12.5+3". A leading "-" is allowed
    * for a negative first number.
    */
   private String existedText="";// 默认已经输入的内容


   /**
    * The picker is built once and shows year, month and day only. Calendar months are zero-based,
    * so 0 and 11 select January and December as the range ends.
    */
   private void showTimePicker(){
      if(pvTime == null){
         Calendar startDate = Calendar.getInstance();
         startDate.set(2012, 0, 1);
         Calendar endDate = Calendar.getInstance();
         endDate.set(2037, 11, 31);
         pvTime = new TimePickerView.Builder(getContext(), (date, v) -> {
            changeDateToView(date);
         }).setType(new boolean[]{true, true, true, false, false, false})
               .setLabel("年", "月", "日", "", "", "").isCenterLabel(false).setDividerColor(Color.DKGRAY)
               .setRangDate(startDate, endDate).setContentSize(21).setDecorView(null).build();
      }
      // Each time it opens, the picker is reset to the current selectDate, so it reflects earlier
      // picks and a loaded bill's date.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(selectDate);
      pvTime.setDate(calendar);
      pvTime.show();
   }


   private void showRemarkDialog(){
      // The dialog is created once with the bill's remark at that moment. Later calls reuse it, so
      // a bill loaded afterwards does not change its starting text.
      if(remarkDialog == null){
         String remark = mTableBill ==null?"":mTableBill.getRemark();
         remarkDialog = new EditRemarkDialog(getContext(), remark, new EditRemarkDialog.OnEditRemarkDialogCallback(){
            @Override
            public void onClickWithTag(String tag, String content) {
               // Text entered in the dialog becomes the remark that doOk saves.
               calRemark.setText(content);
            }

            @Override
            public void doActionOk() {
               // Lets the dialog's confirm action run the same save or evaluate step as the OK
               // key.
               doOk();
            }
         });
      }
      // The current amount is passed in again on every show.
      remarkDialog.setBookSum(calBookSum.getText().toString());
      remarkDialog.show();
   }


   public TableBill getTableBill(){
      return mTableBill;
   }

   private SimpleDateFormat yymmddFormatter =new SimpleDateFormat("yyyy/MM/dd");
   /**
    * Captured once when the fragment is created, so "today" in changeDateToView refers to that
    * moment.
    */
   private Date nowDate=JygjUtil.getCurrentDate();
   private Date selectDate=nowDate;
   private boolean tempIsOutLayType=true;
   //收支切换，修改数据和是否弹出的监听
   public void changeWaySetView(boolean isOutLay,boolean isPassive){//收入，支出切换，要相应弹出输入框，点中要模拟响应的点中
      if(isPassive || (isOutLay?!tempIsOutLayType:tempIsOutLayType)){//被动触发或，只有在主动触发时候，二者等于才能继续后面逻辑
         // Hides the keypad for a new bill while the other type's categories load; while editing,
         // viewCalcuLayout refuses to hide it.
         viewCalcuLayout(false);
         requestData(isOutLay);//重新请求
      }
   }

   private boolean isOutlayType;
   private void viewCalcuLayout(boolean isView) {
      // A new bill can both show and hide the keypad, but once a detail id is set only showing has
      // any effect.
      if(TextUtils.isEmpty(mDetailLocalId) || isView){//新增账单，点击分类，弹出，有账单id的账单，只能弹出
         if (isView) {
            if(!calcuLayout.isShown()) {
               if (mShowAction == null) {
                  // Slides the keypad up from one of its own heights below its resting place over
                  // 500 ms; this only starts when the keypad is not already shown.
                  mShowAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                  mShowAction.setInterpolator(new AccelerateDecelerateInterpolator());
                  mShowAction.setDuration(500);
               }
               calcuLayout.setVisibility(View.VISIBLE);
               calcuLayout.startAnimation(mShowAction);
            }
         }else{
            if(calcuLayout.isShown()) {
               if (mHideAction == null) {
                  mHideAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                  mHideAction.setInterpolator(new AccelerateDecelerateInterpolator());
                  // fillAfter keeps the keypad in its off-screen position until the listener sets
                  // it to GONE at the end of the animation.
                  mHideAction.setFillAfter(true);
                  mHideAction.setAnimationListener(new Animation.AnimationListener() {
                     @Override
                     public void onAnimationStart(Animation animation) {

                     }

                     @Override
                     public void onAnimationEnd(Animation animation) {
                        calcuLayout.setVisibility(View.GONE);
                     }

                     @Override
                     public void onAnimationRepeat(Animation animation) {

                     }
                  });
                  mHideAction.setDuration(500);
               }
               calcuLayout.startAnimation(mHideAction);
            }
         }
      }
   }
   /**
    * 输入 加号
    */
   private void add(){
      // Nothing typed yet: "+" starts from "0", as a digit would replace the amount shown.
      if(existedText.isEmpty()){
         existedText = "0";
      }
      // A buffer containing "e" is reset to "0" instead of receiving an operator.
      if(!existedText.contains("e")){
         // When the buffer already holds a full expression, it is evaluated first and "+" is added
         // to the result. For example, "3+4" becomes "7+". An "error" result is left without an
         // operator.
         if(judgeExpression()){
            existedText=getResult();
            if(!existedText.equals("error")){
               existedText+="+";
            }
         }else{
            if(isCounted){
               isCounted = false;
            }
            // A trailing operator is swapped for "+". For example, "5-" becomes "5+". A trailing
            // "+" is left alone, so operators never appear twice in a row.
            if (existedText.substring(existedText.length()-1).equals("-")) {
               existedText = existedText.replace("-", "+");
            }else if(existedText.substring(existedText.length()-1).equals("×")){
               existedText = existedText.replace("×", "+");
            }else if(existedText.substring(existedText.length()-1).equals("÷")){
               existedText = existedText.replace("÷", "+");
            }else if(!existedText.substring(existedText.length()-1).equals("+")){
               existedText += "+";
            }
         }
      }else{
         existedText = "0";
      }
   }

   /**
    * 小数点的输入
    */
   private void dot(){
      // A dot pressed right after a result starts a new number at "0.".
      if(!isCounted){
         if(existedText.contains("+")
               ||existedText.contains("-")
               ||existedText.contains("×")
               ||existedText.contains("÷")
               ){ //存在做加减运算的内容
            String tempText = null;
            // The number being typed is the text after the first operator found, checking in the
            // order +, -, ×, ÷.
            if(existedText.contains("+")){
               String text1 = existedText.substring(0, existedText.indexOf("+"));
               String text2 = existedText.substring(existedText.indexOf("+")+1);
               tempText =text2;
            }else if(existedText.contains("-")){
               String text1 = existedText.substring(0, existedText.indexOf("-"));
               String text2 = existedText.substring(existedText.indexOf("-")+1);
               tempText =text2;
            }else if(existedText.contains("×")){
               String text1 = existedText.substring(0, existedText.indexOf("×"));
               String text2 = existedText.substring(existedText.indexOf("×")+1);
               tempText =text2;
            }else if(existedText.contains("÷")){
               String text1 = existedText.substring(0, existedText.indexOf("÷"));
               String text2 = existedText.substring(existedText.indexOf("÷")+1);
               tempText =text2;
            }
            boolean isContainDot = tempText.contains(".");
            // The dot is added only if that number has at most IntegerMaxLength characters and no
            // dot yet. An empty right side gets "0.", so "12+" becomes "12+0.".
            if((tempText.length()) < (IntegerMaxLength+1)){ //总长度不能超过IntegerMaxLength
               if(isContainDot){
                  return;
               }else{
                  if(tempText.equals("")){
                     existedText += "0.";
                  }else{
                     existedText += ".";
                  }
               }
            }
         }else{ //未做加载运算（表示第一次输入）
            boolean isContainDot = existedText.contains(".");
            if(isContainDot){
               return;
            }else{
               // With no operator in the buffer, an empty buffer gets "0." and a number without a
               // dot gets ".".
               existedText += existedText.isEmpty() ? "0." : ".";
            }
         }
         isCounted = false;
      }else{ //已经运算过了
         existedText ="0.";//重新从"0."开始
         isCounted = false;
      }
   }

   /**
    * Deleting "error" or the last remaining character leaves "0". An empty buffer is left as it
    * is.
    */
   private void delete(){
      if(existedText.equals("error")){
         existedText = "0";
      }else if(existedText.length() > 0){
         if(existedText.length() == 1){//删除到只剩一位的时候
            existedText = "0";
         }else{//常规操作
            existedText = existedText.substring(0, existedText.length()-1);
         }
      }
   }

   /**
    * 计算当前输入表达式的结果
    * @return 结果: 类型String
    */
   private String getResult(){
      String result = null;
      // Sets the three shape flags; when none of them is set the buffer has no operator and is
      // returned unchanged.
      getCondition();
      if(startWithOperator || noStartWithOperator || startWithSubtract){
         String text1 =null;
         String text2 =null;
         // Operators are checked in the order +, ×, ÷, -. The minus case splits at the last "-",
         // so a negative first number stays whole. For example, "-5-3" splits into "-5" and "3"
         // and gives "-8".
         if(existedText.contains("+")){ //加
            text1 = existedText.substring(0, existedText.indexOf("+"));

            text2 = existedText.substring(existedText.indexOf("+")+1);

            if (text2.equals("")) {// 如： 25+
               // A "+" with nothing after it yields the left number ("25+" gives "25"). The other
               // operators return the buffer unchanged in that case.
               result = text1;
            } else {
               BigDecimal textBd1 = new BigDecimal(text1);

               BigDecimal textBd2 = new BigDecimal(text2);

               BigDecimal resultBd = textBd1.add(textBd2);
               // %f prints six decimals, and subZeroAndDot then trims them. For example, 7.5
               // becomes "7.500000" and then "7.5".
               result = String.format("%f", resultBd);
               result = subZeroAndDot(result);
            }
         }else if(existedText.contains("×")){//乘
            text1 = existedText.substring(0, existedText.indexOf("×"));
            text2 = existedText.substring(existedText.indexOf("×")+1);
            if (text2.equals("")) {// 如： 25×
               result = existedText;
            } else {
               BigDecimal textBd1 = new BigDecimal(text1);
               BigDecimal textBd2 = new BigDecimal(text2);
               BigDecimal resultBd = textBd1.multiply(textBd2);
               result = String.format("%f", resultBd);
               result = subZeroAndDot(result);
            }
         }else if(existedText.contains("÷")){//除
            text1 = existedText.substring(0, existedText.indexOf("÷"));
            text2 = existedText.substring(existedText.indexOf("÷")+1);
            // Only a right side that is exactly "0" yields "error".
            if (text2.equals("0")) {// 除数不能为0
               result = "error";
            } else if (text2.equals("")) {// 如： 25÷
               result = existedText;
            } else {
               BigDecimal textBd1 = new BigDecimal(text1);
               BigDecimal textBd2 = new BigDecimal(text2);
               BigDecimal resultBd = textBd1.divide(textBd2);
               result = String.format("%f", resultBd);
               result = subZeroAndDot(result);
            }
         }else if(existedText.contains("-")){//减
            text1 = existedText.substring(0, existedText.lastIndexOf("-"));
            text2 = existedText.substring(existedText.lastIndexOf("-")+1);

            if (text2.equals("")) {// 如： 25-
               result = existedText;
            } else {
               BigDecimal textBd1 = new BigDecimal(text1);
               BigDecimal textBd2 = new BigDecimal(text2);
               BigDecimal resultBd = textBd1.subtract(textBd2);
               result = String.format("%f", resultBd);
               result = subZeroAndDot(result);

            }
         }
      } else {
         result = existedText;
      }
      return result;
   }


   //判断输入的位置是否可用，可用就加上，不可用就什么也不做
   private String isOverRange(String existedText, String addNum){
      if(!isCounted){ //未做计算
         // A buffer containing "e" restarts at "0". A lone "0" is then emptied, so typing 7 after
         // "0" gives "7" and not "07".
         if(existedText.contains("e")){
            existedText = "0";
         }
         if(existedText.equals("0")){
            existedText = "";
         }

         if(existedText.contains("+")
               ||existedText.contains("-")
               ||existedText.contains("×")
               ||existedText.contains("÷")
               ){
            String tempText = null;
            if(existedText.contains("+")){
               tempText = existedText.substring(existedText.indexOf("+")+1);
            }else if(existedText.contains("-")){
               tempText = existedText.substring(existedText.indexOf("-")+1);
            }else if(existedText.contains("×")){
               tempText = existedText.substring(existedText.indexOf("×")+1);
            }else if(existedText.contains("÷")){
               tempText = existedText.substring(existedText.indexOf("÷")+1);
            }
            // A digit right after an operator is always accepted. Otherwise the right-hand number
            // is checked against the length limits.
            if(existedText.substring(existedText.length()-1).equals("+") || existedText.substring(existedText.length()-1).equals("-") || existedText.substring(existedText.length()-1).equals("×") || existedText.substring(existedText.length()-1).equals("÷")){
               existedText += addNum;
            }else{ //判断长度是否超过限制
               //判段是否存在“.”
               if(tempText.contains(".")){
                  // length minus the dot's index is at most 2 only while the number has at most
                  // one decimal digit. For example, "1.2" gives 3-1=2 and accepts a digit to
                  // become "1.23", while "1.23" gives 3 and refuses another.
                  if((tempText.length()-tempText.indexOf("."))<= (DotMaxLength) ){ // 精度只能为"0.00"
                     existedText += addNum;
                  }
               }else{
                  if(tempText.length()<IntegerMaxLength){
                     existedText += addNum;
                  }
               }
            }
         }else{
            //判段是否存在“.”
            if(existedText.contains(".")){
               if((existedText.length()-existedText.indexOf(".") )<=  (DotMaxLength)){
                  existedText += addNum;
               }
            }else{
               if(existedText.length()<IntegerMaxLength){
                  existedText += addNum;
               }
            }
         }
         isCounted = false;
      }else{ //做过计算了
         // After a result, the pressed digit replaces the whole buffer.
         existedText = addNum;
         isCounted = false;
      }
      return existedText;
   }

   /**
    * Trims only strings that have a dot after the first character. Trailing zeros are removed
    * first, then a trailing dot. For example, "12.000000" becomes "12." and then "12", while "100"
    * is returned untouched.
    */
   public static String subZeroAndDot(String s) {
      if (s.indexOf(".") > 0) {
         s = s.replaceAll("0+?$", "");
         s = s.replaceAll("[.]$", "");
      }
      return s;
   }


   /**
    * 判断用户按下“+,-,×,÷”四个符合之前是否已经输入过两个数字，且符号在两个数字的中间作为操作符,作用是：限定表达式中只能有两个数值和一个操作符
    *@return 如果用户符合上面第一个条件返回true,反之返回false
    */
   private boolean judgeExpression(){
      boolean isFull = false;

      getCondition();

      if(startWithOperator || noStartWithOperator || startWithSubtract){
         if(existedText.contains("+")){
            String tempTxt = existedText.substring(existedText.indexOf("+")+1);
            if(!tempTxt.equals("")){
               isFull = true;
            }
         }else if(existedText.contains("×")){
            String tempTxt = existedText.substring(existedText.indexOf("×")+1);
            if(!tempTxt.equals("")){
               isFull = true;
            }
         }else if(existedText.contains("÷")){
            String tempTxt = existedText.substring(existedText.indexOf("÷")+1);
            if(!tempTxt.equals("")){
               isFull = true;
            }
         }else if(existedText.contains("-")){
            String tempTxt = existedText.substring(existedText.lastIndexOf("-")+1);
            if(!tempTxt.equals("")){
               isFull = true;
            }
         }
      }
      return isFull;
   }


   private void getCondition(){
      // For example, "-5+3" sets this flag, "-5-3" sets startWithSubtract (its last "-" is not at
      // index 0), and "5-3" sets noStartWithOperator.
      startWithOperator = existedText.startsWith("-") && (existedText.contains("+") || existedText.contains("×") || existedText.contains("÷"));

      startWithSubtract = existedText.startsWith("-") && existedText.lastIndexOf("-")!=0;

      noStartWithOperator = !existedText.startsWith("-") && (existedText.contains("+")
            || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷"));
   }

}
