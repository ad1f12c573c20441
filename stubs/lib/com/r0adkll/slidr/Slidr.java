/*
 * Stand-in for com.r0adkll Slidr: Slidr.attach(activity, config) puts the activity's screen into a
 * panel that follows a horizontal swipe from the left (from the left edge only when
 * config.isEdgeOnly()), darkens what it uncovers (scrim alpha from start to end), and finishes the
 * activity when the swipe is released past the distance threshold or faster than the velocity
 * threshold; otherwise the screen slides back.
 */
package com.r0adkll.slidr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.r0adkll.slidr.model.SlidrConfig;

public class Slidr {

    /**
     * Returns nothing, unlike the library's attach, which returns a SlidrInterface for locking and
     * unlocking the gesture.
     */
    public static void attach(Activity activity, SlidrConfig config) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View screen = decor.getChildAt(0);
        decor.removeViewAt(0);
        SliderPanel panel = new SliderPanel(activity, config);
        panel.addView(screen);
        decor.addView(panel, 0);
    }

    static class SliderPanel extends FrameLayout {

        private final Activity activity;
        private final SlidrConfig config;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean dragging;
        private VelocityTracker velocityTracker;

        SliderPanel(Activity activity, SlidrConfig config) {
            super(activity);
            this.activity = activity;
            this.config = config;
            Context context = activity;
            touchSlop = (int) (ViewConfiguration.get(context).getScaledTouchSlop() / Math.max(config.getSensitivity(), 0.01f));
            setWillNotDraw(false);
        }

        private View screen() {
            return getChildAt(0);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only left-to-right swipes are handled here, and config.getPosition() is
                    // never read; the library also closes screens by swipes from the right, top or
                    // bottom edge, or along either axis, as the position asks.
                    boolean fromEdge = !config.isEdgeOnly() || downX <= getWidth() * config.getEdgeSize();
                    float dx = ev.getX() - downX;
                    if (fromEdge && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        moveTo(Math.max(0, ev.getX() - downX));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    if (dragging) {
                        dragging = false;
                        float offset = screen().getTranslationX();
                        if (offset > getWidth() * config.getDistanceThreshold() || velocity > config.getVelocityThreshold()) {
                            screen().animate().translationX(getWidth()).setDuration(150).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    activity.finish();
                                    activity.overridePendingTransition(0, 0);
                                }
                            }).start();
                        } else {
                            screen().animate().translationX(0).setDuration(150).start();
                        }
                    }
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }

        private void moveTo(float offset) {
            screen().setTranslationX(offset);
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            float offset = getChildCount() > 0 ? screen().getTranslationX() : 0;
            if (offset > 0 && getWidth() > 0) {
                float fraction = offset / getWidth();
                float alpha = config.getScrimStartAlpha() + (config.getScrimEndAlpha() - config.getScrimStartAlpha()) * fraction;
                canvas.save();
                canvas.clipRect(0, 0, offset, getHeight());
                canvas.drawColor(Color.argb((int) (alpha * 255), 0, 0, 0));
                canvas.restore();
            }
            super.dispatchDraw(canvas);
        }
    }
}
