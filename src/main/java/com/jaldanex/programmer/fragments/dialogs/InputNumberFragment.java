/*
 * Three-slot numeric keypad overlay where digit buttons fill the slots left to right. Half a
 * second after the third slot fills, the digits are joined into an int and passed to validate. A
 * valid value goes to onDone and the overlay pops. An invalid one shows the error text, shakes the
 * input and clears every slot when that animation ends. mCurrent marks the next free slot and also
 * gates input, so no digit or delete is accepted from the third digit until the error reset.
 * Subclasses supply the title, error text, accepted range and resulting action.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.AbsDmxFragment;

public abstract class InputNumberFragment extends AbsDmxFragment {
	
	
	/**
	 * done formats exactly three slots and onCreateView binds three number views, so both depend
	 * on this value.
	 */
	protected static final int COUNT = 3;
	
	private TextView[] mNumbers = new TextView[COUNT];
	/**
	 * Next slot to fill, from 0 to COUNT; it equals COUNT while the check or the error animation
	 * is pending.
	 */
	private int mCurrent = 0;
	private TextView mError;
	/**
	 * Posts the delayed check on the thread that creates it, and is cleared on cancel and on view
	 * destruction.
	 */
	private Handler mHandler;
	
	private View mInput;
	
	@Override
	protected int getViewId() {
		return R.layout.number_enter;
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.AbsDmxFragment#onCreateView(android.view.View, android.view.LayoutInflater, android.os.Bundle)
	 */
	@Override
	protected void onCreateView(View view, LayoutInflater inflater,
			Bundle savedInstanceState) {
		super.onCreateView(view, inflater, savedInstanceState);
		mNumbers[0] = (TextView)view.findViewById(R.id.number_0);
		mNumbers[1] = (TextView)view.findViewById(R.id.number_1);
		mNumbers[2] = (TextView)view.findViewById(R.id.number_2);
		view.findViewById(R.id.set_0).setOnClickListener(new EnterListener("0"));
		view.findViewById(R.id.set_1).setOnClickListener(new EnterListener("1"));
		view.findViewById(R.id.set_2).setOnClickListener(new EnterListener("2"));
		view.findViewById(R.id.set_3).setOnClickListener(new EnterListener("3"));
		view.findViewById(R.id.set_4).setOnClickListener(new EnterListener("4"));
		view.findViewById(R.id.set_5).setOnClickListener(new EnterListener("5"));
		view.findViewById(R.id.set_6).setOnClickListener(new EnterListener("6"));
		view.findViewById(R.id.set_7).setOnClickListener(new EnterListener("7"));
		view.findViewById(R.id.set_8).setOnClickListener(new EnterListener("8"));
		view.findViewById(R.id.set_9).setOnClickListener(new EnterListener("9"));
		mError = (TextView) view.findViewById(R.id.error);
		
		mInput = view.findViewById(R.id.input);
		
		
		onCreateTitle((TextView) view.findViewById(R.id.title));
		onCreateErrorText(mError);
		
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A check still waiting for the third digit is dropped with the keypad.
				mHandler.removeCallbacksAndMessages(null);
				getFragmentManager().popBackStack();
			}
		});
		
		view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the last filled slot. Does nothing when no digit has been entered, or while
				// all slots wait for the check or the error animation.
				if (mCurrent > 0 && mCurrent < COUNT) {
					mCurrent--;
					mNumbers[mCurrent].setText("");
				}
			}
		});
		
		// Assigned last, yet before any click can reach it, since no handler runs until view
		// creation returns.
		mHandler = new Handler();
	}
	
	
	@Override
	public void onDestroyView() {
		// Back can close the keypad while the check waits; the check must not run after that.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	protected abstract void onCreateErrorText(TextView error);
	
	protected abstract void onCreateTitle(TextView title);
	
	@Override
	protected void onPreShow(FragmentTransaction ft) {
		ft.setCustomAnimations(R.anim.abc_slide_in_bottom,
				R.anim.abc_slide_out_bottom, R.anim.abc_slide_in_bottom,
				R.anim.abc_slide_out_bottom);
		ft.add(R.id.overlay_container, this);
	}

	
	protected abstract void onDone(int value);
	
	protected abstract boolean validate(int value);
	
	protected void enter(String num) {
		// Every caller checks mCurrent < COUNT first, so the index stays in range.
		mNumbers[mCurrent].setText(num);
		mCurrent++;
		if (mCurrent >= COUNT) {
			// The 500 ms delay lets the third digit appear before the check.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					done();
				}
			}, 500);
		}
	}
	
	private void done() {
		// Leading zeros survive in the string but parseInt drops them: digits 0, 4, 2 give "042"
		// and the value 42.
		String number = String.format("%s%s%s", mNumbers[0].getText(), mNumbers[1].getText(), mNumbers[2].getText());
		int value = Integer.parseInt(number);
		if (!validate(value)) {
			onError();
		} else {
			onDone(value);
			// onDone runs before the pop, while the fragment is still in place.
			getFragmentManager().popBackStack();
		}
	}
	
	
	private void onError() {
		// Nothing here hides the error text again, so it stays visible on later attempts.
		mError.setVisibility(View.VISIBLE);
		mError.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.number_error));
		Animation an = AnimationUtils.loadAnimation(getActivity(), R.anim.error_input);
		an.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				for (TextView number : mNumbers) {
					number.setText("");
				}
				// Reset only when the shake ends, so input stays blocked while it plays.
				mCurrent = 0;
			}
		});
		mInput.startAnimation(an);
	}

	
	public class EnterListener implements View.OnClickListener {
		
		private String mText;
		
		public EnterListener(String text) {
			this.mText = text;
		}

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			// Taps are ignored once all slots are full.
			if (mCurrent < COUNT) {
				enter(mText);
			}
		}
		
	}
	
	
}
