/*
 * Builds an alert dialog around an inflated password field, while subclasses supply the title,
 * message and button text as string resource ids and react to the typed text in onClickYes. Both
 * the positive button and the keyboard actions Enter, Done, Go, Next and Send go through clickYes,
 * which calls the subclass hook and then hides the soft keyboard. The keyboard is forced open when
 * the input is created: at once on older platforms, otherwise when the field is attached to a
 * window. The negative button only hides the keyboard.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldanex.programmer.R;

public abstract class AbsPasswordDialog extends DialogFragment {
	
	/**
	 * Each of the four getters returns a string resource id that onCreateDialog passes straight to
	 * AlertDialog.Builder.
	 */
	protected abstract int getTitle();
	protected abstract int getMessage();
	protected abstract int getYesText();
	protected abstract int getNoText();
	
	/**
	 * Receives the field while the keyboard is still up. The default does nothing, so a subclass
	 * that keeps it only closes the dialog.
	 */
	protected void onClickYes(EditText input) {
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.DialogFragment#onCreateDialog(android.os.Bundle)
	 */
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		
		// Inflated without a parent, because the builder's setView attaches it to the alert.
		final View view = getActivity().getLayoutInflater().inflate(R.layout.password_lock, null);
		final EditText input = (EditText) view.findViewById(R.id.input_pwd);
		// Runs before the editor listener is set. A subclass override that skips the super call
		// also skips opening the keyboard.
		onCreateInput(input);
		input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME_NULL covers a hardware Enter key. The other ids cover whichever action
				// button the subclass configured, such as Next in the first lock step.
				if (actionId == EditorInfo.IME_NULL 
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_ACTION_GO
						|| actionId == EditorInfo.IME_ACTION_NEXT
						|| actionId == EditorInfo.IME_ACTION_SEND) {
					clickYes(input);
					// Keyboard actions must dismiss explicitly, since only the alert's own buttons
					// close it by themselves.
					dismiss();
					return true;
				}
				return false;
			}
		});
		
		
		return new AlertDialog.Builder(getActivity())
				.setTitle(getTitle())
				.setMessage(getMessage())
				.setView(view)
				.setPositiveButton(getYesText(), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						clickYes(input);
					}
				})
				.setNegativeButton(getNoText(), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Uses the dialog view's window token, and the button itself closes the
						// alert.
						InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(
							      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				})
				.create();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	protected void onCreateInput(EditText input) {
		// Attach-state listeners exist only from API 12, so older devices toggle the keyboard
		// immediately.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			showKeyBoard();
		} else {
			input.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				
				@Override
				public void onViewDetachedFromWindow(View v) {
					
				}
				
				@Override
				public void onViewAttachedToWindow(View v) {
					// Fires on every attach to a window, so the keyboard is requested again if the
					// field is reattached.
					showKeyBoard();
				}
			});
		}
	}
	
	
	private void showKeyBoard() {
		InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which clickYes and the
		// negative button do.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 
			    InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onHiddenChanged(boolean)
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.DialogFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.DialogFragment#onDetach()
	 */
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	
	
	private void clickYes(EditText input) {
		// The hook runs first, so a follow-up dialog it shows, as in the lock steps, is created
		// before the keyboard is hidden.
		onClickYes(input);
		InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
		
	}
	
	
	
	
}
