package com.common.lib.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.lib.delegate.IFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.lifecycle.FragmentLifecycleable;
import com.common.lib.mvp.IPresenter;
import com.common.lib.widget.MultipleStatusView;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

/**
 * Base fragment: makes its view from onWrapperView, binds it, hands the arguments to
 * setupArguments, then calls initView. The lifecycle subject is fed by the application's
 * FragmentLifecycle, which also calls setupFragmentComponent after onCreate. onLazyLoad runs the
 * first time the view is visible to the user (resumed, visible hint, not hidden), again after the
 * view is made anew.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IFragment, FragmentLifecycleable {
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @Inject
    protected P mPresenter;

    protected MultipleStatusView mMultipleStatusView;

    private boolean mLazyLoaded;

    @NonNull
    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    protected abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * The fragment's whole view; by default getLayoutId inflated.
     */
    protected View onWrapperView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onWrapperView(inflater, container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            setupArguments(getArguments());
        }
        initView(view);
        onViewCreated();
        return view;
    }

    /**
     * Called with the arguments before initView, only when there are arguments.
     */
    protected void setupArguments(Bundle args) {
    }

    /**
     * Called right after initView.
     */
    protected void onViewCreated() {
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * First visibility of the view: load its data here.
     */
    public void onLazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!mLazyLoaded) {
            mLazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyLoaded = false;
    }

    /**
     * A view shown as the empty status instead of the default one; null keeps the default.
     */
    protected View getStatusEmptyView() {
        return null;
    }

    /**
     * A tap on the empty, error or no-network status view.
     */
    protected void onStatusClick(View view) {
    }

    protected void showStatusContent() {
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showContent();
        }
    }

    protected void showStatusLoading() {
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showLoading();
        }
    }

    protected void showStatusEmpty() {
        if (mMultipleStatusView != null) {
            View emptyView = getStatusEmptyView();
            if (emptyView != null) {
                mMultipleStatusView.showEmpty(emptyView);
            } else {
                mMultipleStatusView.showEmpty();
            }
        }
    }

    protected void showStatusError() {
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showError();
        }
    }

    protected void showStatusNetworkError() {
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showNoNetwork();
        }
    }

    /**
     * Uses the waiting dialog of the hosting BaseActivity.
     */
    public void showWaitingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showWaitingDialog();
        }
    }

    public void hideWaitingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideWaitingDialog();
        }
    }

    protected RefreshHeader getRefreshHeader() {
        return new DeliveryHeader(getContext());
    }

    protected RefreshFooter getRefreshFooter() {
        return new ClassicsFooter(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }
}
