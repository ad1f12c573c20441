/*
 * Draws each model as a ring inside the previous one, starting with the largest circle that fits
 * the padded area. The radius shrinks by 1.5 strokes per model, and once it reaches zero the
 * remaining models are skipped. For each ring it draws the full track in bgColor, then the
 * progress arc over it, then the title centred on the progress end. setModels only swaps the list,
 * so the view shows the new models on its next onDraw.
 */
package com.syvavex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Concentric progress arcs, one per model from the outside in. Each arc is a 270° track drawn in
 * the model's bgColor, covered by progress percent of it in the model's colours (a sweep from the
 * first colour to the last); the title is drawn at the end of the progress part.
 */
public class ArcProgressStackView extends View {

    /**
     * Angles are in degrees, clockwise from three o'clock. 135° is lower-left, and a 270° sweep
     * ends at 45°, lower-right, which leaves the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mStroke;
    private ArrayList<Model> mModels = new ArrayList<>();

    public ArcProgressStackView(Context context) {
        this(context, null);
    }

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 12dp, and the text is 80% of it so titles fit within the ring; at density
        // 2 that is a 24px stroke and 19.2px text.
        mStroke = 12 * context.getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(mStroke);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mStroke * 0.8f);
    }

    public void setModels(ArrayList<Model> models) {
        // The list is kept as given, not copied, so later changes to it show on the next draw.
        mModels = models == null ? new ArrayList<>() : models;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Inset by half a stroke so the outer ring's stroke stays inside the square. For example,
        // a 200px square at density 2 gives a radius of 100 − 12 = 88.
        float radius = size / 2f - mStroke / 2f;
        for (Model model : mModels) {
            if (radius <= 0) {
                break;
            }
            mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The shader is cleared so the track uses its plain colour rather than the gradient
            // left over from the previous ring.
            mArcPaint.setShader(null);
            mArcPaint.setColor(model.getBgColor());
            canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);

            // Progress is clamped to 0..100 and mapped to degrees: 50 gives 135°, 150 gives 270°,
            // and −10 gives 0, so no arc or title is drawn.
            float sweep = SWEEP_ANGLE * Math.max(0f, Math.min(100f, model.getProgress())) / 100f;
            int[] colors = model.getColors();
            if (colors != null && colors.length > 1) {
                SweepGradient gradient = new SweepGradient(cx, cy, colors, null);
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                // A SweepGradient starts at 0°. Rotating it to 130° puts the seam between the last
                // and first colour 5° before the arc start, behind the round start cap.
                matrix.setRotate(START_ANGLE - 5, cx, cy);
                gradient.setLocalMatrix(matrix);
                mArcPaint.setShader(gradient);
            } else {
                // With one colour the progress is solid. With no colours it falls back to bgColor
                // and looks the same as the track.
                mArcPaint.setColor(colors != null && colors.length == 1 ? colors[0] : model.getBgColor());
            }
            if (sweep > 0) {
                canvas.drawArc(mRect, START_ANGLE, sweep, false, mArcPaint);
                if (model.getTitle() != null) {
                    double end = Math.toRadians(START_ANGLE + sweep);
                    float tx = cx + (float) (radius * Math.cos(end));
                    // drawText takes a baseline, so subtracting half of ascent plus descent
                    // centres the title vertically on the arc's end point. For example, progress
                    // 50 ends at 135 + 135 = 270°, the top of the ring.
                    float ty = cy + (float) (radius * Math.sin(end)) - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
                    canvas.drawText(model.getTitle(), tx, ty, mTextPaint);
                }
            }
            // The next ring starts half a stroke of gap inside this one.
            radius -= mStroke * 1.5f;
        }
    }

    /**
     * One arc: title drawn on it, progress in percent (0 to 100), track colour and progress
     * colours.
     */
    public static class Model {
        private String mTitle;
        private float mProgress;
        private int mBgColor;
        private int[] mColors;

        public Model(String title, float progress, int bgColor, int[] colors) {
            mTitle = title;
            mProgress = progress;
            mBgColor = bgColor;
            mColors = colors;
        }

        public String getTitle() {
            return mTitle;
        }

        public float getProgress() {
            return mProgress;
        }

        public int getBgColor() {
            return mBgColor;
        }

        public int[] getColors() {
            return mColors;
        }
    }
}
