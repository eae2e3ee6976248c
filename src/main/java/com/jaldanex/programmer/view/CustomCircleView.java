/*
 * Custom view that draws a filled circle of a settable RGB colour in the centre of its bounds,
 * with the topText string centred on it. When selected, it also draws a ring. The constructor
 * reads the radius, topText and textSize attributes and measures the text bounds once. Text and
 * ring are white, or black when setRGBColor passes false for the default stroke.
 */
package com.jaldanex.programmer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jaldanex.programmer.R;

public class CustomCircleView extends View {

    /**
     * Radius in pixels; 50 stays in effect when the layout sets no radius attribute.
     */
    private int mCircleRadius = 50;

    private Rect mBound;
    private int mTextSize;

    private String mTopText;
    private Paint mPaint;
    private Paint strokePaint;
    private boolean viewSelected = false;
    private boolean mDefaultStrokeColor = true;
    private int[] rgbColor = {0, 0, 0};

    public CustomCircleView(Context context) {
        this(context, null);
    }

    public CustomCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CustomCircleView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomCircleView,
                defStyle, 0);

        // Only attributes present in the layout are visited, so any absent one keeps its field
        // value (textSize stays 0).
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++)
        {
            int attr = a.getIndex(i);
            switch (attr)
            {
                case R.styleable.CustomCircleView_radius:
                    mCircleRadius = a.getDimensionPixelSize(attr, (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                                    getResources().getDisplayMetrics()));
                    break;
                case R.styleable.CustomCircleView_topText:
                    mTopText = a.getString(attr);
                    break;
                case R.styleable.CustomCircleView_textSize:
                    mTextSize = a.getDimensionPixelSize(attr, (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                                    getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setARGB(0xff, 0, 0x00, 0x00);
        mPaint.setTextSize(mTextSize);
        mBound = new Rect();
        // topText is required, because length() is called on it here. Its bounds are measured only
        // this once and reused on every draw.
        mPaint.getTextBounds(mTopText, 0, mTopText.length(), mBound);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }




    @Override
    protected void onDraw(Canvas canvas) {
        // Each rgbColor entry is one 0 to 255 component. The fill colour is set at the start of
        // each draw because the text step below recolours the same paint.
        mPaint.setARGB(0xff, rgbColor[0], rgbColor[1], rgbColor[2]);
        // The radius is used as it stands, so a view smaller than twice the radius clips the
        // circle.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCircleRadius, mPaint);

        if(viewSelected){
            strokePaint.setColor(Color.WHITE);
            if(!mDefaultStrokeColor) {
                strokePaint.setColor(Color.BLACK);
            }
            strokePaint.setStrokeWidth(3.0f);
            strokePaint.setStyle(Paint.Style.STROKE);
            // Drawing one pixel inside the radius keeps the 3-pixel stroke mostly inside the
            // filled circle.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCircleRadius - 1, strokePaint);

        }

        mPaint.setColor(Color.WHITE);
        if(!mDefaultStrokeColor) {
            mPaint.setColor(Color.BLACK);
        }
        mPaint.setTextSize(mTextSize);
        // The text is centred from the stored bounds. For example, width 200 and text width 40
        // give x = 80. The baseline is half the text height below the centre.
        canvas.drawText(mTopText, getWidth() / 2 - mBound.width() / 2, getHeight() / 2 + mBound.height() / 2, mPaint);
    }

    public void setViewSelected(boolean viewSelected) {
       // The view is redrawn only when the state changes. postInvalidate may be called from any
       // thread.
       if ( this.viewSelected != viewSelected) {
            this.postInvalidate();
        }
        this.viewSelected = viewSelected;
    }

    public boolean isViewSelected() {
        return viewSelected;
    }


    public void setRGBColor(int[] rgbColor, boolean mDefaultStrokeColor) {
        // The array reference is kept, so later changes the caller makes to it show up on the next
        // draw.
        this.rgbColor = rgbColor;
        this.mDefaultStrokeColor = mDefaultStrokeColor;
        this.postInvalidate();
    }
}
