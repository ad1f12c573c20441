/*
 * An XEditText that reports when the user presses Back while the soft keyboard is showing.
 * onKeyPreIme sees the key before the input method does and calls the registered KeyEventCallback.
 * The other key overrides only delegate to the superclass.
 */
package com.syvavex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.common.lib.widget.XEditText;

public class SoftInputXEdit extends XEditText {
    /**
     * Optional listener; while it is null, Back is still passed on, just without notification.
     */
    private KeyEventCallback mCallback;

    public SoftInputXEdit(Context context) {
        super(context);
    }

    public SoftInputXEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftInputXEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置按键事件回调
     */
    public void setKeyEventCallback(KeyEventCallback keyEventCallback) {
        this.mCallback = keyEventCallback;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of Back is matched, so one press fires the callback once rather than for
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mCallback != null) {
                mCallback.onSoftInputHide();
            }
            super.onKeyPreIme(keyCode, event);
            // Returning false leaves the event unconsumed so the input method still closes the
            // keyboard; the superclass result is ignored here.
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * 按键事件回调接口
     */
    public interface KeyEventCallback {
        /**
         * 监听到软键盘隐藏
         */
        void onSoftInputHide();
    }
}
