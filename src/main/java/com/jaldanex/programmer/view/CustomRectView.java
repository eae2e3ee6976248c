/*
 * Custom view that fills a rounded rectangle, inset 4 pixels, with an RGB colour and outlines it
 * when selected. The starting colour comes from an "r,g,b" string attribute; setRGBColor replaces
 * it later. The outline is 4 pixels and white by default, or 5 pixels and black when the default
 * stroke is turned off.
 */
package com.jaldanex.programmer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jaldanex.programmer.R;

public class CustomRectView extends View {
    private Paint mPaint;
    private Paint strokePaint;
    private boolean isViewSelected = false;
    private boolean mDefaultStrokeColor = true;
    /**
     * Corner radius in pixels, shared by the fill and the outline.
     */
    private int rectRadius = 15;
    private String rgbColorAttar;
    /**
     * Starts as black; each instance gets its own array, which the constructor may fill in.
     */
    private int[] rgbColor = {0, 0, 0};

    public CustomRectView(Context context) {
        this(context, null);
    }

    public CustomRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRectView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomRectView,
                defStyle, 0);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.CustomRectView_rgbColor:
                    rgbColorAttar = a.getString(attr);
                    break;
            }
        }


        // Only a non-blank value with exactly three comma-separated parts is applied, such as
        // "255,128,0". Integer.parseInt throws on a part with spaces, such as " 128".
        if(StringUtils.isNotBlank(rgbColorAttar)) {
            String[] parts = rgbColorAttar.split(",");
            if(parts.length ==3) {
                this.rgbColor[0] = Integer.parseInt(rgbColorAttar.split(",")[0]);
                this.rgbColor[1] = Integer.parseInt(rgbColorAttar.split(",")[1]);
                this.rgbColor[2] = Integer.parseInt(rgbColorAttar.split(",")[2]);
            }
        }

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setARGB(0xff, rgbColor[0], rgbColor[1], rgbColor[2]);
        // The fill is inset 4 pixels on each side, so a 100 by 60 view fills from (4,4) to
        // (96,56).
        RectF fill = new RectF(4, 4, getWidth() - 4, getHeight() - 4);

        canvas.drawRoundRect(fill, rectRadius,rectRadius, mPaint);

        if(isViewSelected){
            strokePaint.setStrokeWidth(4);
            strokePaint.setColor(Color.WHITE);
            if(!mDefaultStrokeColor) {
                strokePaint.setStrokeWidth(5);
                strokePaint.setColor(Color.BLACK);
            }
            strokePaint.setStyle(Paint.Style.STROKE);
            // The outline sits 1 pixel outside the fill edge, so part of the stroke covers the
            // fill's border.
            RectF outline = new RectF(3, 3, getWidth() - 3, getHeight() - 3);
            canvas.drawRoundRect(outline, rectRadius,rectRadius, strokePaint);
        }

    }

    public boolean isViewSelected() {
        return isViewSelected;
    }

    /**
     * Unlike CustomCircleView, this overload redraws even when the value does not change.
     */
    public void setViewSelected(boolean viewSelected) {
        this.isViewSelected = viewSelected;
        this.postInvalidate();
    }
    public void setViewSelected(boolean viewSelected, boolean defaultLineColor) {
        this.isViewSelected = viewSelected;
        this.mDefaultStrokeColor = defaultLineColor;
        this.postInvalidate();
    }

    /**
     * No redraw is posted here, so the change shows on the next draw.
     */
    public void setDefaultStrokeColor(boolean mDefaultStrokeColor) {
        this.mDefaultStrokeColor = mDefaultStrokeColor;
    }


    /**
     * The array is kept by reference, so the caller's later edits affect future draws.
     */
    public void setRGBColor(int[] rgbColor) {
        this.rgbColor = rgbColor;
        this.postInvalidate();
    }
}
