/*
 * One page of the guide pager: the "position" argument picks which of four images it shows, and
 * only the last page shows the goIn button. newInstance stores the position in the arguments, and
 * setupArguments reads it back before initView picks the image. A click on goIn asks the hosting
 * GuideActivity to end the tutorial. The host is held through a weak reference taken when the
 * fragment attaches.
 */
package com.syvavex.app.main.fra;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseFragment;
import com.syvavex.app.R;
import com.syvavex.app.main.act.GuideActivity;

import java.lang.ref.WeakReference;

public class ScreenSlideFragment extends BaseFragment {
    @BindView(R.id.imgview)
    ImageView imgview;
    @BindView(R.id.goIn)
    TextView goIn;

    private WeakReference<GuideActivity> mAct = null;

    /**
     * Use this factory instead of the constructor, because the position must travel in the
     * arguments Bundle for setupArguments to restore it.
     */
    public static ScreenSlideFragment newInstance(int position){
        ScreenSlideFragment screenSlideFragment =new ScreenSlideFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("position", position);
        screenSlideFragment.setArguments(bundle);
        return screenSlideFragment;
    }

    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_guide;
    }

    /**
     * Positions 0 to 2 get start_1 to start_3 with goIn hidden. Any other value, 3 or a negative
     * included, falls to start_4 with goIn visible.
     */
    @Override
    public void initView(View container) {
        if (position == 0){
            imgview.setImageResource(R.drawable.start_1);
            goIn.setVisibility(View.GONE);
        }else if (position ==1){
            imgview.setImageResource(R.drawable.start_2);
            goIn.setVisibility(View.GONE);
        }else if (position == 2) {
            imgview.setImageResource(R.drawable.start_3);
            goIn.setVisibility(View.GONE);
        }else{
            imgview.setImageResource(R.drawable.start_4);
            goIn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected void setupArguments(Bundle args) {
        position = args.getInt("position");
    }

    @OnClick(R.id.goIn)
    public void onViewClicked() {
        getBaseActivity().endTutorial();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment must be attached to a GuideActivity; any other host
        // throws ClassCastException here.
        mAct = new WeakReference<>((GuideActivity) context);
    }

    /**
     * Falls back to getActivity() when onAttach has not set the reference. The result can still be
     * null once the weak reference is cleared.
     */
    private GuideActivity getBaseActivity() {
        if (mAct == null) {
            mAct = new WeakReference<>((GuideActivity) getActivity());
        }
        if (mAct == null) {
            throw new NullPointerException(getClass().getSimpleName() + ".GestureVerifyFragment is null");
        }
        return mAct.get();
    }

}
