/*
 * Stand-in for com.r0adkll Slidr: SlidrConfig, the settings of the swipe-to-close gesture.
 */
package com.r0adkll.slidr.model;

/**
 * Holds only the gesture and scrim settings; the library's config also carries status-bar colors
 * and a slide listener, which this stub has no field for.
 */
public class SlidrConfig {

    private SlidrPosition position = SlidrPosition.LEFT;
    private float sensitivity = 1f;
    private float scrimStartAlpha = 0.8f;
    private float scrimEndAlpha = 0f;
    private float velocityThreshold = 5f;
    private float distanceThreshold = 0.25f;
    private boolean edgeOnly = false;
    private float edgeSize = 0.18f;

    public SlidrPosition getPosition() {
        return position;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public float getScrimStartAlpha() {
        return scrimStartAlpha;
    }

    public float getScrimEndAlpha() {
        return scrimEndAlpha;
    }

    /** Pixels per second above which a release closes the screen. */
    public float getVelocityThreshold() {
        return velocityThreshold;
    }

    /** Fraction of the width past which a release closes the screen. */
    public float getDistanceThreshold() {
        return distanceThreshold;
    }

    public boolean isEdgeOnly() {
        return edgeOnly;
    }

    /** Fraction of the width, from the edge, where a swipe may start when edgeOnly. */
    public float getEdgeSize() {
        return edgeSize;
    }

    public static class Builder {

        private final SlidrConfig config = new SlidrConfig();

        public Builder position(SlidrPosition position) {
            config.position = position;
            return this;
        }

        public Builder sensitivity(float sensitivity) {
            config.sensitivity = sensitivity;
            return this;
        }

        public Builder scrimStartAlpha(float alpha) {
            config.scrimStartAlpha = alpha;
            return this;
        }

        public Builder scrimEndAlpha(float alpha) {
            config.scrimEndAlpha = alpha;
            return this;
        }

        public Builder velocityThreshold(float threshold) {
            config.velocityThreshold = threshold;
            return this;
        }

        public Builder distanceThreshold(float threshold) {
            config.distanceThreshold = threshold;
            return this;
        }

        public Builder edge(boolean edgeOnly) {
            config.edgeOnly = edgeOnly;
            return this;
        }

        public Builder edgeSize(float edgeSize) {
            config.edgeSize = edgeSize;
            return this;
        }

        public SlidrConfig build() {
            return config;
        }
    }
}
