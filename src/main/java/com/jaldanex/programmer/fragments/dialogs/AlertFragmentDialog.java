/*
 * Shows a one-button alert whose title and message string resource ids are stored in the fragment
 * arguments by newInstance, so they can be read back when the fragment is recreated. The OK button
 * toggles the soft keyboard with a forced show before the alert closes.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.inputmethod.InputMethodManager;

public class AlertFragmentDialog extends DialogFragment {
	
	/**
	 * Both parameters are resource ids, not text.
	 */
	public static AlertFragmentDialog newInstance(int title, int message) {
		AlertFragmentDialog ret = new AlertFragmentDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("title", title);
		bundle.putInt("message", message);
		ret.setArguments(bundle);
		return ret;
		
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.DialogFragment#onCreateDialog(android.os.Bundle)
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Arguments exist only when the fragment came from newInstance; a bare constructor leaves
		// getArguments() null here.
		int title = getArguments().getInt("title");
		int message = getArguments().getInt("message");
		
		return new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(
							      Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 
							    InputMethodManager.HIDE_NOT_ALWAYS);
					}
				})
				.create();
	}
	
}
