/*
 * Shows one life-book bill loaded by its local id and lets the user edit, share or delete it. The
 * id arrives as an intent extra. initData and the refresh event both ask LifePresenter for the
 * bill, and onGetTableBillDetail stores it and fills the views. Delete goes through a confirmation
 * dialog whose callback asks the presenter to delete. onResult then closes the screen and posts
 * the bill's ctime under the refresh_life_book_by_date tag. Edit and share open router routes that
 * carry the same id in their query string.
 */
package com.syvavex.app.life.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.syvavex.app.account.dialog.TitleDialog;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.life.R;
import com.syvavex.app.life.di.component.DaggerLifeComponent;
import com.syvavex.app.life.di.module.LifeModule;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.util.CallbackListener;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.util.ResourcesUtils;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.meiyou.router.Router;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BookDetailActivity extends BaseActivity<LifePresenter> implements LifeContract.View, CallbackListener {
    /**
     * Intent extra key for the bill's local id; the router URLs below use the same literal as
     * their query parameter name.
     */
    public static final String BUNDLE_BOOK_DETAIL_ID = "bundle_book_detail";
    @JIntent(BUNDLE_BOOK_DETAIL_ID)
    String mDetailId;
    @BindView(R.id.life_bill_icon)
    ImageView lifeBillIcon;
    @BindView(R.id.life_bill_amount)
    TextView lifeBillAmount;
    @BindView(R.id.life_bill_type)
    TextView lifeBillType;
    @BindView(R.id.life_bill_date)
    TextView lifeBillDate;
    @BindView(R.id.life_bill_remark)
    TextView lifeBillRemark;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;

    private TitleDialog safeDeleteDialog;
    /**
     * Last bill the presenter delivered, null before the first load or after a load that returned
     * null; the click handler and the dialog callback check it before acting.
     */
    private TableBill mLifeBookMonthPreviewItem;

    @Override
    protected int getLayoutId() {
        return R.layout.act_life_book_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_life_book_detail;
    }

    @Override
    protected void beforeSetOnCotentView() {
        Jet.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLifeComponent
                .builder()
                .appComponent(appComponent)
                .lifeModule(new LifeModule(this))
                .build()
                .inject(this);
    }

    @Subscriber(tag = "event_refresh_life_detail_by_model")
    public void onRefreshLifeDetailByModel(String tableBillId) {
        mPresenter.getTableBillDetailByLocalId(mDetailId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.colorPrimary), 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        rightSide.setVisibility(View.VISIBLE);
        // Share opens the router route with this bill's id appended to the query string.
        rightSide.setOnClickListener(v -> Router.getInstance().run("meiyou:///sharelife?bundle_book_detail=" + mDetailId));
        // The right toolbar slot is reused as a text button showing the share label at 14sp.
        TextView rightImg = rightSide.findViewById(R.id.rightTV);
        rightImg.setTextColor(ContextCompat.getColor(this, R.color.import_text));
        rightImg.setTextSize(14);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setText("分享");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.getTableBillDetailByLocalId(mDetailId);
    }

    /**
     * The remaining LifeContract.View callbacks come from the contract shared with other life
     * screens; this screen acts only on bill detail and result callbacks.
     */
    @Override
    public void onGetLifeBook(int requestType, LifeBookMonthPreview data) {

    }

    @Override
    public void onGetChartData(int requestType, int p, LifeBookChartPreview chartPreview) {

    }

    @Override
    public void onGetBillYear(LifeBookYearBill lifeBookYearBill) {

    }

    @Override
    public void onGetChartItemWrapper(ChartItemWrapper chartItemWrapper) {

    }

    @Override
    public void onGetCategory(List<List<LifeCategory>> dataList) {

    }

    @Override
    public void onGetBudgetPreview(BudgetPreview budgetPreview) {

    }

    @Override
    public void onGetTableBillDetail(TableBill tableBill) {
        mLifeBookMonthPreviewItem = tableBill;
        if (mLifeBookMonthPreviewItem != null) {
            // A bill loaded by id carries no icon or name: both come from its category (tag id).
            lifeBillIcon.setImageResource(ResourcesUtils.getDrableId(this, "icon_clicked_" + mLifeBookMonthPreviewItem.getTag_id()));
            lifeBillAmount.setText(JygjUtil.parerDoubleTwoPoint(mLifeBookMonthPreviewItem.getAmount()));
            // Type 1 is shown as expense; any other value is shown as income.
            lifeBillType.setText(mLifeBookMonthPreviewItem.getType() == 1 ? "支出" : "收入");
            // Tag ids are offset by one from the name table, so tag id 3 reads catogoryName[2].
            titleView.setText(Constant.catogoryName[(int) mLifeBookMonthPreviewItem.getTag_id() - 1]);
            // Date line is the formatted date, two spaces, then the weekday, both taken from the
            // same ctime.
            lifeBillDate.setText(JygjUtil.yymmddChineseFormatter.format(mLifeBookMonthPreviewItem.getCtime()) + "  " + JygjUtil.weekFormat.format(mLifeBookMonthPreviewItem.getCtime()));
            lifeBillRemark.setText(mLifeBookMonthPreviewItem.getRemark());
            // The edit and delete row is shown only when the bill's uid equals its creat_uid.
            editLayout.setVisibility(tableBill.getUid() == tableBill.getCreat_uid() ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.btn_delete, R.id.btn_edit})
    public void onViewClicked(View view) {
        if (mLifeBookMonthPreviewItem != null) {
            switch (view.getId()) {
                case R.id.btn_delete:
                    // The dialog is built once and reused, with this activity as its callback, so
                    // confirmation arrives in onClickWithTag.
                    if (safeDeleteDialog == null) {
                        safeDeleteDialog = new TitleDialog.Builder(BookDetailActivity.this)
                                .setCallback(BookDetailActivity.this)
                                .setTitle("确认删除")
                                .setContent("删除后数据不可恢复！").build();
                    }
                    safeDeleteDialog.show();
                    break;
                case R.id.btn_edit:
                    // Edit passes the id under bundle_book_detail, the same key
                    // RecordLifeBookActivity declares for its @JIntent field.
                    Router.getInstance().run("meiyou:///recordlife?bundle_book_detail=" + mDetailId);
                    break;
            }
        }
    }

    @Override
    public void onClickWithTag(String tag, String value) {
        // Only the "yes" tag deletes; any other tag from the dialog does nothing. The id goes as a
        // string, and the second argument is 0.
        if (mLifeBookMonthPreviewItem != null && "yes".equals(tag)) {
            mPresenter.deleteLifeBookItem(mLifeBookMonthPreviewItem.getId() + "", 0);
        }
    }

    @Override
    public void onResult(String tag, boolean success, String message, int errorCode) {
        // A failed result leaves the screen open with no message; success finishes first and then
        // posts the bill's ctime.
        if (success) {
            finish();
            EventBus.getDefault().post(mLifeBookMonthPreviewItem.getCtime(), "refresh_life_book_by_date");
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
