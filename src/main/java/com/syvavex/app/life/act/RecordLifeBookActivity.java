/*
 * Hosts a RecordLifeFragment under a header that has an expense/income switcher and a close
 * button. initView forwards the bill id and book id from the intent to the fragment as arguments.
 * The switcher popup updates the header label and tells the fragment through changeWaySetView. The
 * popup is built on its first open, and after that the same button toggles it open and shut.
 */
package com.syvavex.app.life.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.TDevice;
import com.syvavex.app.life.R;
import com.syvavex.app.life.fra.RecordLifeFragment;
import com.syvavex.app.widget.popuwindow.CommonPopupWindow;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;

public class RecordLifeBookActivity extends BaseActivity {
    /**
     * Extra key for the book id, forwarded unchanged to the fragment under the same key.
     */
    public final static String BOOK_ID = "book_id";
    @BindView(R.id.book_type_iv)
    TextView bookTypeIv;
    @BindView(R.id.current_month)
    TextView currentMonth;
    @BindView(R.id.change_book_type)
    LinearLayout change_book_type;
    /**
     * Bill id read under the key BookDetailActivity's edit route uses; forwarded to the fragment
     * as-is, including null when absent.
     */
    @JIntent("bundle_book_detail")
    String mDetailLocalId;
    @JIntent(BOOK_ID)
    String mBOOK_ID;
    private RecordLifeFragment recordLifeFragment;
    private CommonPopupWindow popupWindow;

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void beforeSetOnCotentView() {
        Jet.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_record_life_book;
    }

    /**
     * Nothing is injected here; this activity declares no presenter type.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick({R.id.change_book_type, R.id.closeRecord})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.change_book_type) {
            showChangeWayPopuWindow();
        } else if (view.getId() == R.id.closeRecord) {
            onBackPressed();
        }
    }

    private void showChangeWayPopuWindow() {
        if (popupWindow == null) {
            View upView = LayoutInflater.from(this).inflate(R.layout.popu_life_change_book_way, null);
            int[] pos = new int[2];
            change_book_type.getLocationOnScreen(pos);
            // The popup fills the screen below the switcher: a 1920 screen with the switcher top
            // at 200 and height 120 gives 1600. It is measured only on the first open.
            int popHeight = (int) (TDevice.getScreenHeight() - pos[1] - change_book_type.getHeight());
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(upView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, popHeight)
                    .setAnimationStyle(R.style.AnimDown)
                    .setOutsideTouchable(false).create();

            // Read only when the popup is first built: an existing bill of type 2 starts the check
            // mark on income, and any other case keeps the layout's default.
            if (recordLifeFragment.getTableBill() != null && recordLifeFragment.getTableBill().getType() == 2) {
                upView.findViewById(R.id.life_book_way_outlay_yes).setVisibility(View.GONE);
                upView.findViewById(R.id.life_book_way_yes).setVisibility(View.VISIBLE);
            }

            // Each choice moves the check mark, closes the popup and switches mode with edit mode
            // false.
            upView.findViewById(R.id.life_book_way_outlay).setOnClickListener(v -> {
                upView.findViewById(R.id.life_book_way_outlay_yes).setVisibility(View.VISIBLE);
                upView.findViewById(R.id.life_book_way_yes).setVisibility(View.GONE);
                popupWindow.dismiss();
                changeWaySetView(true, false);
            });

            upView.findViewById(R.id.life_book_way_income).setOnClickListener(v -> {
                upView.findViewById(R.id.life_book_way_outlay_yes).setVisibility(View.GONE);
                upView.findViewById(R.id.life_book_way_yes).setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                changeWaySetView(false, false);
            });
            upView.findViewById(R.id.pop_layout).setOnClickListener(v -> popupWindow.dismiss());
        }
        // Later clicks on the switcher close an open popup instead of reopening it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(change_book_type);
        }
    }

    private void changeWaySetView(boolean isOutlay, boolean isEditMode) {
        // The header label follows the chosen mode, and the fragment is told the same flags.
        currentMonth.setText(isOutlay ? "支出" : "收入");
        recordLifeFragment.changeWaySetView(isOutlay, isEditMode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.commonBg), 28);
        // The fragment gets both ids as arguments before showFragment places it in the container.
        recordLifeFragment = new RecordLifeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_book_detail", mDetailLocalId);
        bundle.putString(BOOK_ID, mBOOK_ID);
        recordLifeFragment.setArguments(bundle);
        showFragment(R.id.container, recordLifeFragment);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
