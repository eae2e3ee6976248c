/*
 * First step of setting a lock password. It reads the typed password and opens LockStep2Fragment
 * with that text, the same device and the same extra Bundle, so the second dialog can ask for it
 * again. The device and extra Bundle travel in the fragment arguments set by newInstance.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.R;

public class LockStep1Fragment extends  AbsPasswordDialog {
	private static final String ARG_DEVICE = "device";
	private static final String ARG_ARGUMENTES = "args";
	
	public static LockStep1Fragment newInstance(Device device, Bundle bundle) {
		LockStep1Fragment ret = new LockStep1Fragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_DEVICE, device);
		args.putBundle(ARG_ARGUMENTES, bundle);
		ret.setArguments(args);
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.AbsPasswordDialog#getTitle()
	 */
	@Override
	protected int getTitle() {
		return R.string.lock_title;
	}

	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.AbsPasswordDialog#getMessage()
	 */
	@Override
	protected int getMessage() {
		return R.string.lock_step1_message;
	}

	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.AbsPasswordDialog#getYesText()
	 */
	@Override
	protected int getYesText() {
		return R.string.lock_next;
	}

	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.AbsPasswordDialog#getNoText()
	 */
	@Override
	protected int getNoText() {
		return R.string.lock_cancel;
	}
	
	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.AbsPasswordDialog#onCreateInput(android.widget.EditText)
	 */
	@Override
	protected void onCreateInput(EditText input) {
		super.onCreateInput(input);
		// Next labels the keyboard action for a further step, and the base listener treats it like
		// Done.
		input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	}
	
	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.AbsPasswordDialog#onClickYes(android.widget.EditText)
	 */
	@Override
	protected void onClickYes(EditText input) {
		String password = String.valueOf(input.getText());
		// Shown with the tag "lock2" through the same fragment manager, while this dialog closes
		// through its own button or key action.
		LockStep2Fragment.newInstance(
				(Device)getArguments().getSerializable(ARG_DEVICE),
				password,
				getArguments().getBundle(ARG_ARGUMENTES)).show(getFragmentManager(), "lock2");
	}
	
	
}
