/*
 * Hosts one fragment, chosen by a numeric page value passed in the launching intent, inside
 * R.id.ContentView. Jet fills mPageValue from the intent before the content view is set. initView
 * then resolves a PageValue, creates its class by reflection, hands it every intent extra as
 * arguments, and keeps a weak reference to it. The same page string then decides the status bar
 * style, whether the title bar shows, and the toolbar's left and right content. onRightBtnClick
 * casts the kept fragment to MineBookFragment for page 5 and to EditBookMembersFragment for page
 * 8, so those values must map to those classes or the click throws ClassCastException.
 */
package com.syvavex.app.main.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.PageValue;
import com.syvavex.app.life.fra.EditBookMembersFragment;
import com.syvavex.app.life.fra.MineBookFragment;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.meiyou.router.Router;

import java.lang.ref.WeakReference;

public class CommonFragmentActivity extends BaseActivity {


    /**
     * Intent key for the page value; the string stored under it is parsed as an integer in
     * initView, so a missing or non-numeric value ends in NumberFormatException.
     */
    public static final String COMMON_PAGE_VALUE = "common_page_value";
    @JIntent(COMMON_PAGE_VALUE)
    String mPageValue;

    /**
     * Read back only in onRightBtnClick; if the referent has been cleared, the click does nothing.
     */
    protected WeakReference<Fragment> mFragment;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void beforeSetOnCotentView() {
        // Binding must happen here, before initView, because every page-dependent method reads
        // mPageValue.
        Jet.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // An unknown number yields null and fails at once rather than leaving an empty screen.
        PageValue pageValue = PageValue.getPageByValue(Integer.parseInt(mPageValue));
        if (pageValue == null) {
            throw new IllegalArgumentException("can not find page by value:" + mPageValue);
        }

        //设置标题
        if (titleView != null && pageValue.getTitle() != -1) {
            titleView.setText(pageValue.getTitle());
        }

        try {
            // newInstance needs an accessible no-argument constructor; any failure here is
            // rethrown below as IllegalArgumentException naming the page value.
            Fragment fragment = (Fragment) pageValue.getClz().newInstance();
            if (getIntent() != null && getIntent().getExtras() != null) {
                // All extras are forwarded, including common_page_value and, for pages 6 and 7,
                // the "id" extra.
                fragment.setArguments(getIntent().getExtras());
            }
            super.showFragment(R.id.ContentView, fragment);
            mFragment = new WeakReference<Fragment>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("generate fragment error. by value:" + mPageValue);
        }

        // Pages 2, 3 and 4 get a transparent status bar over their own imagery; isShowTitleBar
        // hides the title bar for the same three values.
        if ("2".equals(mPageValue)) {
            StatusBarUtil.setTransparentForImageView(this, null);
        } else if ("3".equals(mPageValue)) {
            StatusBarUtil.setTransparentForImageView(this, null);
        } else if ("4".equals(mPageValue)) {
            StatusBarUtil.setTransparentForImageView(this, null);
        }else {
            setStatusBar(-1, 0);
            StatusBarUtil.StatusBarLightMode(this);
        }

        if ("6".equals(mPageValue)) {
            // Page 6 with a non-empty "id" edits an existing book, so the title from PageValue is
            // overridden with the edit text.
            String id = getIntent().getExtras().getString("id");
            if (!TextUtils.isEmpty(id)) {
                titleView.setText("编辑账本");
            }
        }

    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    protected int getToolbarRightImage() {

        // Page 5 replaces both toolbar icons; every other page keeps the base icons.
        if ("5".equals(mPageValue)) {
            return R.drawable.share_bill_6;
        } else {
            return super.getToolbarRightImage();
        }
    }

    @Override
    protected int getToolbarLeftImage() {
        if ("5".equals(mPageValue)) {
            return R.drawable.share_bill_5;
        } else {
            return super.getToolbarLeftImage();
        }
    }

    @Override
    protected String getToolbarRightText() {
        // Page 7 shows the manage text and page 8 the multi-select text; onRightBtnClick gives
        // each its action.
        if ("7".equals(mPageValue)) {
            return "管理";
        }else if("8".equals(mPageValue)){
            return "多选";
        }
        return super.getToolbarRightText();
    }

    public void showOrHideRightBtn(boolean isShow) {
        View v = toolbar.findViewById(R.id.right_side);
        // GONE rather than INVISIBLE, so the hidden button takes no toolbar space.
        v.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRightBtnClick(View v) {
        if ("5".equals(mPageValue)) {
            if (mFragment != null) {
                Fragment fragment = mFragment.get();
                if (fragment != null) {
                    MineBookFragment mineBookFragment = (MineBookFragment) fragment;
                    TextView tv = toolbar.findViewById(R.id.rightTV);
                    ImageView iv = toolbar.findViewById(R.id.rightIV);
                    // The text is always the done label; which of icon or text is visible is what
                    // toggles.
                    tv.setText("完成");

                    // The tag on rightTV holds the toggle state between clicks; null on the first
                    // click counts as true.
                    Object obj = tv.getTag();
                    boolean isEdit = true;
                    if (obj == null) {
                        isEdit  = true;
                    } else {
                        isEdit = (boolean) obj;
                    }
                    // The fragment gets the value from before the flip. First click:
                    // editEditStatus(true), the tag becomes false, the icon hides and the done
                    // text shows. Second click: editEditStatus(false), the tag becomes true, and
                    // the icon returns.
                    mineBookFragment.editEditStatus(isEdit);
                    //表示需要编辑
                    if (!isEdit) {
                        isEdit = true;
                    } else {
                        isEdit = false;
                    }
                    tv.setTag(isEdit);

                    if (isEdit) {
                        iv.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.GONE);
                    } else {
                        iv.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else if ("8".equals(mPageValue)) {

            if (mFragment != null) {
                Fragment fragment = mFragment.get();
                if (fragment != null) {
                    EditBookMembersFragment bookMembersFragment = (EditBookMembersFragment) fragment;
                    TextView tv = toolbar.findViewById(R.id.rightTV);
                    // Same tag toggle as page 5. First click: onAllChooseTitleClick(true), the tag
                    // becomes false and the text switches to cancel. The next click passes false
                    // and restores the multi-select text.
                    Object obj = tv.getTag();
                    boolean isCheckAll = true;
                    if (obj == null) {
                        isCheckAll  = true;
                    } else {
                        isCheckAll = (boolean) obj;
                    }
                    bookMembersFragment.onAllChooseTitleClick(isCheckAll);
                    if (!isCheckAll) {
                        isCheckAll = true;
                    } else {
                        isCheckAll = false;
                    }
                    tv.setTag(isCheckAll);

                    tv.setText(isCheckAll ? "多选" : "取消");
                }
            }

        } else if ("7".equals(mPageValue)) {
            //编辑
            Router.getInstance().run(
                    "meiyou:///commonfragment?common_page_value=" + PageValue.EDITBOOK.getValue() + "&id=" + getIntent().getExtras().getString("id"));
        }
    }


    @Override
    protected boolean isShowTitleBar() {

        // Matches the transparent status bar chosen in initView for these three pages.
        if ("2".equals(mPageValue) || "3".equals(mPageValue) || "4".equals(mPageValue)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


}
