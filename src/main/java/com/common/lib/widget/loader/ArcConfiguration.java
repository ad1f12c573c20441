/*
 * Holds the loader style and caption that a SimpleArcDialog reads when it is created; left unset
 * they stay SIMPLE_ARC and an empty string, giving a 90-degree arc with no text.
 */
package com.common.lib.widget.loader;

import android.content.Context;

/**
 * Style and text of a SimpleArcDialog.
 */
public class ArcConfiguration {
    private SimpleArcLoader.STYLE mLoaderStyle = SimpleArcLoader.STYLE.SIMPLE_ARC;
    private String mText = "";

    public ArcConfiguration(Context context) {
    }

    public void setLoaderStyle(SimpleArcLoader.STYLE style) {
        mLoaderStyle = style;
    }

    public SimpleArcLoader.STYLE getLoaderStyle() {
        return mLoaderStyle;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
