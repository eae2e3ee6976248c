/*
 * A horizontal scroll view that logs every scroll change and passes it, along with each layout
 * pass, to one optional listener. After every layout it reports the new bounds and then a scroll
 * event with old offsets 0,0, so a listener can line itself up with the current scroll position
 * without waiting for the user to scroll.
 */
package com.jaldanex.programmer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.jaldanex.dmx.Logger;

public class ListenedHorizontalScrollView extends HorizontalScrollView {
    private OnScrollListener mScrollListener;


    public ListenedHorizontalScrollView(Context context) {
        super(context);
    }

    public ListenedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedHorizontalScrollView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        super.onScrollChanged(scrollX, scrollY, oldX, oldY);
        Logger.info("scroll %s,%s,%s,%s", scrollX,scrollY,oldX,oldY);
        // The listener is optional; with none set, only the logging happens.
        if (mScrollListener != null)
            mScrollListener.onScrollChanged(this, scrollX,scrollY,oldX,oldY);

    }

    @Override
    @SuppressLint("WrongCall")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mScrollListener != null) {
            mScrollListener.onLayoutChanged(this, l, t, r, b);
            // The old offsets are 0,0 because no scroll took place.
            mScrollListener.onScrollChanged(this, getScrollX(),getScrollY(),0,0);
        }
    }


    public OnScrollListener getOnScrollListener() {
        return mScrollListener;
    }


    public void setOnScrollListener(OnScrollListener mScrollListener) {
        this.mScrollListener = mScrollListener;
    }


    /**
     * Both callbacks receive this view as their first argument.
     */
    public interface OnScrollListener {
        void onLayoutChanged(ListenedHorizontalScrollView view, int l, int t, int r, int b);
        void onScrollChanged(ListenedHorizontalScrollView view, int scrollX, int scrollY, int oldX, int oldY);
    }



}
