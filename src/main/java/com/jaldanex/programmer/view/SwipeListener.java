/*
 * Turns touch events on a view into horizontal swipe notifications for a subclass. Every touch
 * event goes to a GestureDetector, which calls back into this class. Scrolls past a minimum
 * horizontal distance and all flings end in onSwipe, and its result becomes the touch handler's
 * result.
 */
package com.jaldanex.programmer.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jaldanex.programmer.R;

public abstract class SwipeListener implements View.OnTouchListener, GestureDetector.OnGestureListener {

	/**
	 * Threshold read from the swipe_size dimension resource; shorter horizontal scroll travel is
	 * ignored.
	 */
	private float mMinDistance;

	private GestureDetector mGestureDetector;

	public SwipeListener(Context context) {
		mGestureDetector = new GestureDetector(context, this);
		mMinDistance = context.getResources().getDimension(R.dimen.swipe_size);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true claims the gesture at its first touch, so the view keeps receiving the
		// later scroll and fling events.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Horizontal travel from the gesture's first touch. Once it passes mMinDistance, onSwipe
		// may fire again on every later scroll event.
		float distance = e2.getX() - e1.getX();
		if (Math.abs(distance) < mMinDistance) {
			return false;
		}
		return onSwipe(distance);
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Passes the horizontal fling velocity as the value, with no minimum-distance check.
		return onSwipe(velocityX);
	}

	/**
	 * Receives a signed horizontal value, positive for rightward motion and negative for leftward.
	 */
	protected abstract boolean onSwipe(float distance);
}
