/*
 * Stand-in for com.github.mikephil MPAndroidChart: Easing.EasingOption, the easing curves of chart animations
 * (each maps an animation's elapsed fraction to its drawn fraction).
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption implements TimeInterpolator {
        Linear,
        EaseInOutQuad;

        @Override
        public float getInterpolation(float input) {
            if (this == EaseInOutQuad) {
                float t = input * 2;
                if (t < 1) {
                    return 0.5f * t * t;
                }
                t -= 1;
                return -0.5f * (t * (t - 2) - 1);
            }
            return input;
        }
    }
}
