/*
 * EditText that forwards text changes to a single listener that can be replaced. Every constructor
 * registers one TextWatcher, which reads the current listener on each event. Setting, replacing or
 * clearing the listener with null therefore takes effect at the next change, without adding
 * watchers. setXOnFocusChangeListener only hands its listener to the standard focus listener,
 * replacing any earlier one.
 */
package com.common.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

/**
 * EditText with a text-change callback and a focus callback that can be set once each.
 */
public class XEditText extends AppCompatEditText {
    private OnXTextChangeListener mXTextChangeListener;

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public XEditText(Context context) {
        super(context);
        // init runs after super, so text set by the superclass constructor from XML attributes
        // arrives before the watcher exists; the listener is null at that point anyway.
        init();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each callback is dropped while no listener is set.
                if (mXTextChangeListener != null) {
                    mXTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mXTextChangeListener != null) {
                    mXTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mXTextChangeListener != null) {
                    mXTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        mXTextChangeListener = listener;
    }

    public void setXOnFocusChangeListener(View.OnFocusChangeListener listener) {
        setOnFocusChangeListener(listener);
    }
}
