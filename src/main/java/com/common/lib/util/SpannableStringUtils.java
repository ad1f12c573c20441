/*
 * Joins text pieces into one SpannableStringBuilder, and each piece carries its own colour,
 * relative size and bold spans. The style setters only record a pending style for the current
 * piece. append and create first flush that piece with its spans and then reset the pending style,
 * so no style carries over to the next piece.
 */
package com.common.lib.util;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece last given to getBuilder or
 * append.
 */
public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private int mForegroundColor;
        private boolean mHasForegroundColor;
        /**
         * -1 marks that no relative size was set; applyLast checks for it and resets to it.
         */
        private float mProportion = -1;
        private boolean mBold;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder setForegroundColor(@ColorInt int color) {
            mForegroundColor = color;
            mHasForegroundColor = true;
            return this;
        }

        /**
         * Text size relative to the view's size.
         */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        public Builder setBold() {
            mBold = true;
            return this;
        }

        public Builder append(CharSequence text) {
            applyLast();
            mText = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            // After create the pending text is null, so a second create adds nothing and returns
            // the same accumulated builder.
            return mBuilder;
        }

        private void applyLast() {
            if (mText == null) {
                return;
            }
            // The spans cover exactly this piece. For example, after "Price: " (7 chars),
            // appending "42" gives start 7 and end 9.
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            // The spans are exclusive at both ends, so text inserted later at a piece's boundary
            // does not take on its style.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (mHasForegroundColor) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
            }
            if (mProportion != -1) {
                mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, flag);
            }
            if (mBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            mText = null;
            mHasForegroundColor = false;
            mProportion = -1;
            mBold = false;
        }
    }
}
