/*
 * Asks what to do when a name already exists, showing the name_exists message formatted with the
 * name. newInstance stores the name, the data string and a new-state Bundle as fragment arguments,
 * so they survive the fragment being recreated, and onCreateDialog reads them back. The positive
 * button passes all three to SaveFragment.save together with the current activity and fragment
 * manager. The negative button only toggles the soft keyboard.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.inputmethod.InputMethodManager;

import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.SaveFragment;

public class UpdateFragmentDialog extends DialogFragment {

	private static final String ARG_NAME = "name";
	private static final String ARG_DATA = "data";
	private static final String ARG_NEW_STATE = "new_state";

	/**
	 * Fragment arguments rather than fields carry the values, because the framework restores
	 * arguments when it rebuilds the dialog.
	 */
	public static UpdateFragmentDialog newInstance(String name, String data, Bundle newState) {
		UpdateFragmentDialog f = new UpdateFragmentDialog();
		Bundle args = new Bundle();
		args.putString(ARG_NAME, name);
		args.putString(ARG_DATA, data);
		args.putBundle(ARG_NEW_STATE, newState);
		f.setArguments(args);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Read as finals so the button listeners below can capture them.
		final String name = getArguments().getString(ARG_NAME);
		final String data = getArguments().getString(ARG_DATA);
		final Bundle newState = getArguments().getBundle(ARG_NEW_STATE);
		String title = getResources().getString(R.string.title_name_exists);
		String message = getResources().getString(R.string.message_name_exists, name);
		return new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// AlertDialog dismisses itself after a button click, so save runs as the
						// dialog is closing.
						SaveFragment.save(getActivity(), getFragmentManager(), name, data, newState);
					}
				})
				.setNegativeButton(R.string.rename, new DialogInterface.OnClickListener() {

					// toggleSoftInput with SHOW_FORCED shows the keyboard when it is hidden, which
					// leaves the user ready to type after the dialog closes.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
								.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				})
				.create();
	}

}
