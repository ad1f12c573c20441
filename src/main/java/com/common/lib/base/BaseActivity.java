/*
 * Builds each screen around one shared parent layout. The subclass layout goes into a content
 * frame, framed by a configurable toolbar, a multi-state status view, an optional left-edge
 * swipe-to-close gesture and a waiting dialog. onCreate runs a fixed sequence: read arguments, run
 * the pre-content hook, set the parent layout, fill the toolbar from the overridable getters,
 * inflate the subclass layout, then bind views and call initView and initData. onSaveInstanceState
 * copies intent extras into the saved bundle, so setupArguments sees the same keys after
 * recreation. The injected presenter is destroyed and released in onDestroy.
 */
package com.common.lib.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.lib.R;
import com.common.lib.delegate.IActivity;
import com.common.lib.integration.cache.Cache;
import com.common.lib.integration.cache.CacheType;
import com.common.lib.integration.lifecycle.ActivityLifecycleable;
import com.common.lib.mvp.IPresenter;
import com.common.lib.util.ArmsUtils;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
import com.common.lib.widget.MultipleStatusView;
import com.common.lib.widget.loader.ArcConfiguration;
import com.common.lib.widget.loader.SimpleArcDialog;
import com.common.lib.widget.loader.SimpleArcLoader;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.Serializable;
import java.util.Set;

import javax.inject.Inject;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivity, ActivityLifecycleable, View.OnClickListener {
    /**
     * Handed out by provideLifecycleSubject; nothing in this class pushes events into it, so
     * lifecycle events reach it only through that accessor.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    /**
     * Built on the first provideCache call and kept for the life of the activity.
     */
    private Cache<String, Object> mCache;//缓存
    protected Toolbar toolbar;
    protected TextView titleView;
    protected LinearLayout rightSide;
    protected LinearLayout leftSide;
    protected FragmentManager fragmentManager;
    /**
     * Uses the runtime subclass's simple name, so each screen gets its own tag without overriding
     * anything.
     */
    public String TAG = this.getClass().getSimpleName();
    /**
     * Created on the first showWaitingDialog call and reused after that.
     */
    private SimpleArcDialog mDialog;
    /**
     * Stays null if the parent layout has no multipleStatusView id, which is why every showStatus
     * method checks it first.
     */
    protected MultipleStatusView mMultipleStatusView;

    /**
     * Returning false makes onCreate skip attaching the swipe-to-close gesture.
     */
    protected boolean isSwipeEnable() {
        return true;
    }

    /**
     * Runs after arguments are set up but before the parent layout is set, so work that must
     * precede setContentView belongs here.
     */
    protected void beforeSetOnCotentView() {
    }

    /**
     * Filled by injection, released in onDestroy after its own onDestroy has run.
     */
    @Inject
    protected P mPresenter;

    /**
     * 如果子类要拦截按钮点击事件 需要重写此方法
     *
     * @param view
     */
    protected void onRightBtnClick(View view) {

    }

    /**
     * By default the left toolbar side acts as the back key, so the back arrow needs no extra
     * wiring.
     */
    protected void onLeftBtnClick(View view) {
        onBackPressed();
    }

    @Override
    @NonNull
    public Cache<String, Object> provideCache() {
        // The cache is built only once, from the application component's cache factory with the
        // activity cache type; later calls return the same instance.
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    @Override
    @NonNull
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    /**
     * An override must still contain the ids onCreate looks up (toolbar and its children,
     * icToolBar, ContentView), otherwise the lookups below return null; multipleStatusView alone
     * may be missing.
     */
    protected int getParentLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over intent extras. After recreation, onSaveIntent has
        // already copied the extras into the saved bundle, so setupArguments receives the same
        // keys either way.
        if (savedInstanceState != null) {
            setupArguments(savedInstanceState);
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            setupArguments(getIntent().getExtras());
        }
        beforeSetOnCotentView();
        setContentView(getParentLayoutId());
        fragmentManager = getSupportFragmentManager();
        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        if (isShowTitleBar()) {
            setStatusBar();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Retry clicks on the status view arrive at onClick, which forwards them to
            // OnMutipleStatusRetry.
            if (mMultipleStatusView != null)
                mMultipleStatusView.setOnRetryClickListener(this);
            titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            leftSide = (LinearLayout) toolbar.findViewById(R.id.left_side);
            rightSide = (LinearLayout) toolbar.findViewById(R.id.right_side);
            TextView leftTV = (TextView) toolbar.findViewById(R.id.leftTV);
            ImageView leftIV = (ImageView) toolbar.findViewById(R.id.leftIV);
            TextView rightTV = (TextView) toolbar.findViewById(R.id.rightTV);
            ImageView rightIV = (ImageView) toolbar.findViewById(R.id.rightIV);
            // A title resource of 0 means none, and the title view keeps whatever text the layout
            // gave it.
            if (getTitleRes() != 0) {
                titleView.setText(getString(getTitleRes()));
            }

            setSupportActionBar(toolbar);
            // Turns off the action bar's own title and home arrow, so only the custom title and
            // side views in the toolbar show.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // 设置左侧按钮或文字内容
            if (getToolbarLeftImage() != 0 || isShowTopBackRes()) {
                // Order of precedence is image, then text, then custom layout, else the side is
                // hidden. With the default getters (image 0, isShowTopBackRes true) the icon is
                // shown with the layout's own drawable, so every screen gets a back arrow unless
                // it overrides isShowTopBackRes.
                leftIV.setVisibility(View.VISIBLE);
                if (getToolbarLeftImage() != 0) {
                    leftIV.setImageResource(getToolbarLeftImage());
                }
            } else if (!TextUtils.isEmpty(getToolbarLeftText())) {
                leftTV.setVisibility(View.VISIBLE);
                leftTV.setText(getToolbarLeftText());
            } else if (getToolbarLeftLayoutId() != 0) {
                leftSide.addView(LayoutInflater.from(this).inflate(getToolbarLeftLayoutId(), null));
            } else {
                leftSide.setVisibility(View.GONE);
            }


            // 设置右侧按钮或文字内容
            if (getToolbarRightImage() != 0) {
                // Uses the same image, text, layout order as the left side but has no default
                // icon, so with all getters at their defaults the right side is GONE.
                rightIV.setVisibility(View.VISIBLE);
                rightIV.setImageResource(getToolbarRightImage());
            } else if (!TextUtils.isEmpty(getToolbarRightText())) {
                rightTV.setVisibility(View.VISIBLE);
                rightTV.setText(getToolbarRightText());
            } else if (getToolbarRightLayoutId() != 0) {
                rightSide.addView(LayoutInflater.from(this).inflate(getToolbarRightLayoutId(), null));
            } else {
                rightSide.setVisibility(View.GONE);
            }

            // The listener sits on the whole side container, so a tap anywhere on it counts,
            // including on an inflated custom layout.
            rightSide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightBtnClick(v);
                }
            });

            leftSide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftBtnClick(v);
                }
            });

        } else {
            // Without a title bar, any theme action bar is hidden and the toolbar include is
            // collapsed, so the content takes the full height.
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            findViewById(R.id.icToolBar).setVisibility(View.GONE);
        }
        // A layout id of 0 leaves the content frame empty, for screens that build their content in
        // code.
        if (getLayoutId() != 0) {
            FrameLayout content = (FrameLayout) findViewById(R.id.ContentView);
            LayoutInflater.from(this).inflate(getLayoutId(), content);
        }

        if (isSwipeEnable()) {
            // The swipe starts only within the left 18% of the screen. The scrim fades from 0.8 to
            // 0 alpha as the page moves, and the drag distance (0.25) and fling velocity (2400)
            // thresholds decide when releasing closes the activity.
            SlidrConfig config = new SlidrConfig.Builder()
                    .position(SlidrPosition.LEFT)
                    .sensitivity(1f)
                    .scrimStartAlpha(0.8f)
                    .scrimEndAlpha(0f)
                    .velocityThreshold(2400)
                    .distanceThreshold(0.25f)
                    .edge(true)
                    .edgeSize(0.18f) // The % of the screen that counts as the edge
                    .build();
            Slidr.attach(this, config);
        }

        // Binding happens after the subclass layout is in the content frame, so annotated views
        // exist; initView and initData then run on bound views.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();


    /**
     * The first call builds the dialog with a full-arc loader and loading text; later calls only
     * show it again.
     */
    public void showWaitingDialog() {
        if (mDialog == null) {
            mDialog = new SimpleArcDialog(this);
            ArcConfiguration configuration = new ArcConfiguration(this);
            configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
            configuration.setText("加载中...");
            mDialog.setConfiguration(configuration);
        }
        mDialog.show();
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void hideWaitingDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The activity is registered as the status view's retry listener, so clicks here come from
     * that button unless a subclass registers it elsewhere.
     */
    @Override
    public void onClick(View view) {
        OnMutipleStatusRetry(view);
    }


    /**
     * 如果多状态布局有重连按钮 会回调此函数
     *
     * @param view
     */
    protected void OnMutipleStatusRetry(View view) {
    }

    /**
     * 当前状态为正常界面状态
     */
    protected void showStatusContent() {
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showContent();
        }
    }

    /**
     * 当前为加载中状态
     */
    protected void showStatusLoading() {
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showLoading();
        }
    }

    /**
     * 当前为空状态
     */
    protected void showStatusEmpty() {
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showEmpty();
        }

    }

    /**
     * 当前为错误状态
     */
    protected void showStatusError() {
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showError();
        }
    }

    /**
     * 当前为网络错误状态
     */
    protected void showStatusNetworkError() {
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showNoNetwork();
        }
    }

    /**
     * 获取最左边文字的文字内容
     *
     * @return
     */
    protected String getToolbarLeftText() {
        return "";
    }

    /**
     * 获取最左边文字的文图片
     *
     * @return
     */
    protected int getToolbarLeftImage() {
        return 0;
    }

    /**
     * 获取最左边按钮view id
     *
     * @return
     */
    protected int getToolbarLeftLayoutId() {
        return 0;
    }

    /**
     * 获取最右边文字的文字内容
     *
     * @return
     */
    protected String getToolbarRightText() {
        return "";
    }

    /**
     * 获取最右边文字的文图片
     *
     * @return
     */
    protected int getToolbarRightImage() {
        return 0;
    }

    /**
     * 获取最右边按钮view id
     *
     * @return
     */
    protected int getToolbarRightLayoutId() {
        return 0;
    }

    protected void setStatusBar() {
        // Default status bar colour comes from the colorStatus resource with alpha 38.
        setStatusBar(getResources().getColor(R.color.colorStatus), 38);
    }

    /**
     * @param color
     * @param alpha 透明度
     */
    protected void setStatusBar(int color, int alpha) {
        StatusBarUtil.setColorForSwipeBack(this, color, alpha);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground dismisses the waiting dialog and hides the keyboard for the
        // currently focused view.
        hideWaitingDialog();
        TDevice.hideSoftKeyboard(this.getCurrentFocus());
    }

    /**
     * 是否显示自定义TitleBar
     *
     * @return
     */
    protected boolean isShowTitleBar() {
        return true;
    }

    /**
     * 是否显示返回箭头
     *
     * @return
     */
    protected boolean isShowTopBackRes() {
        return true;
    }

    /***
     * 根据 titleTextId 来获取
     *
     * @return，titleTextId为0时，不显示title，反之亦然
     */
    protected int getTitleRes() {
        return 0;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 添加Fragment
     *
     * @param containerViewId
     * @param fragment
     */
    protected void addFragment(int containerViewId, Fragment fragment) {

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        // The isAdded check keeps a fragment from being added twice. commitAllowingStateLoss lets
        // the commit happen after state was saved, at the cost of the transaction not being
        // restored.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(containerViewId, fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 显示Fragment
     *
     * @param containerViewId
     * @param fragment
     */
    protected void showFragment(int containerViewId, Fragment fragment) {

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            // Tags use the class's simple name, so two instances of the same fragment class share
            // one tag.
            fragmentTransaction.add(containerViewId, fragment,
                    fragment.getClass().getSimpleName());
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // From Lollipop on, with no fragment to pop, the exit transition replaces the default back
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
        super.onDestroy();
        // The presenter is torn down after the framework's destroy, and the field is cleared so
        // the activity no longer holds it.
        if (mPresenter != null) mPresenter.onDestroy();
        this.mPresenter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Extras are copied before super so they go into the same bundle the framework then writes
        // view state into.
        onSaveIntent(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies each non-null extra by runtime type. String, Integer and Parcelable are checked
     * before Serializable, so they keep their typed put calls. Values that are neither Parcelable
     * nor Serializable are stored as toString, so a SpannableString extra comes back as a plain
     * String without spans. Extras whose value is null are skipped and missing on restore.
     */
    protected void onSaveIntent(Bundle savedInstanceState) {
        if (getIntent() == null)
            return;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object object = bundle.get(key);
            if (object != null) {

                if (object instanceof String) {
                    savedInstanceState.putString(key, (String) object);
                } else if (object instanceof Integer) {
                    savedInstanceState.putInt(key, (Integer) object);
                } else if (object instanceof Boolean) {
                    savedInstanceState.putBoolean(key, (Boolean) object);
                } else if (object instanceof Float) {
                    savedInstanceState.putFloat(key, (Float) object);
                } else if (object instanceof Long) {
                    savedInstanceState.putLong(key, (Long) object);
                } else if (object instanceof Parcelable) {
                    savedInstanceState.putParcelable(key, (Parcelable) object);
                } else if (object instanceof Serializable) {
                    savedInstanceState.putSerializable(key, (Serializable) object);
                } else {
                    String val = object.toString();
                    savedInstanceState.putString(key, val);
                }
            }
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After recreation setupArguments has already run in onCreate, so it runs twice with the
        // same bundle and overrides must tolerate repeated calls.
        if (savedInstanceState != null) {
            setupArguments(savedInstanceState);
        }
    }

    /**
     * Receives either intent extras or the saved bundle; the default ignores them.
     */
    protected void setupArguments(Bundle args) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    protected RefreshHeader getRefreshHeader() {
        // Each call returns a new header instance, so one must not be shared between two refresh
        // layouts.
        return new DeliveryHeader(this);
    }

    protected RefreshFooter getRefreshFooter() {
        return new ClassicsFooter(this);
    }

}
