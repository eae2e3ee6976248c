/*
 * Stand-in for the ColorPicker view of the chiralcode colour picker library, which no package
 * registry serves. Written from the app's own calls: a small colour wheel whose disc picks hue
 * (by angle) and saturation (by distance from the centre), and whose outer ring picks brightness.
 */
package com.chiralcode.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {

    private static final float RING_PART = 0.2f;

    final float[] mHsv = {0f, 0f, 1f};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return Color.HSVToColor(mHsv);
    }

    public void setColor(int color) {
        Color.colorToHSV(color, mHsv);
        invalidate();
    }

    private float getOuterRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float getDiscRadius() {
        return getOuterRadius() * (1 - RING_PART);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (distance <= getDiscRadius()) {
            mHsv[0] = (angle + 360f) % 360f;
            mHsv[1] = distance / getDiscRadius();
        } else if (distance <= getOuterRadius()) {
            // The ring runs from dark at the left, through the top, to bright at the left again.
            mHsv[2] = ((angle + 180f) % 360f) / 360f;
        } else {
            return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = getOuterRadius();
        float disc = getDiscRadius();
        if (disc <= 0) {
            return;
        }
        mPaint.setShader(new SweepGradient(cx, cy, new int[]{Color.BLACK, Color.WHITE}, null));
        canvas.save();
        canvas.rotate(180f, cx, cy);
        canvas.drawCircle(cx, cy, outer, mPaint);
        canvas.restore();

        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, mHsv[2]});
        }
        mPaint.setShader(new SweepGradient(cx, cy, hues, null));
        canvas.drawCircle(cx, cy, disc, mPaint);
        int grey = Color.HSVToColor(new float[]{0f, 0f, mHsv[2]});
        mPaint.setShader(new RadialGradient(cx, cy, disc, grey, grey & 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, disc, mPaint);

        mPaint.setShader(null);
        mPaint.setColor(getColor());
        canvas.drawCircle(cx, cy, disc * 0.25f, mPaint);
        double radians = Math.toRadians(mHsv[0]);
        float x = cx + (float) Math.cos(radians) * mHsv[1] * disc;
        float y = cy + (float) Math.sin(radians) * mHsv[1] * disc;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mHsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, outer * 0.06f, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
    }
}
