/*
 * Second lock step, which compares the new entry with the first password stored in the arguments.
 * On a match it calls PresentationController.lock with the activity, password, device and extra
 * Bundle. On a mismatch it shows a short toast and restarts at LockStep1Fragment with the same
 * device and arguments, so both entries must be typed again.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.PresentationController;
import com.jaldanex.programmer.R;

public class LockStep2Fragment extends  AbsPasswordDialog {
	private static final String ARG_DEVICE = "device";
	private static final String ARG_FIRST_PASSWORD = "password";
	private static final String ARG_ARGUMENTES = "args";
	
	public static LockStep2Fragment newInstance(Device device, String password, Bundle bundle) {
		LockStep2Fragment ret = new LockStep2Fragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_DEVICE, device);
		// Stored with putSerializable and read with getString under the same key; a String comes
		// back from getString.
		args.putSerializable(ARG_FIRST_PASSWORD, password);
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
		return R.string.lock_step2_message;
	}

	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.AbsPasswordDialog#getYesText()
	 */
	@Override
	protected int getYesText() {
		return R.string.lock_yes;
	}

	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.AbsPasswordDialog#getNoText()
	 */
	@Override
	protected int getNoText() {
		return R.string.lock_cancel;
	}
	
	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.AbsPasswordDialog#onClickYes(android.widget.EditText)
	 */
	@Override
	protected void onClickYes(EditText input) {
		String password = String.valueOf(input.getText());
		Device device = (Device)getArguments().getSerializable(ARG_DEVICE);
		String first = getArguments().getString(ARG_FIRST_PASSWORD);
		Bundle args = getArguments().getBundle(ARG_ARGUMENTES);
		// equals is called on the new entry, which String.valueOf never returns as null, so a
		// missing first value counts as a mismatch.
		if (password.equals(first)) {
			PresentationController.lock(getActivity(), password, device, args);
		} else {
			Toast.makeText(getActivity(), R.string.lock_error_diferent_password, Toast.LENGTH_SHORT).show();
			// Restarting at step one drops the first password, since only the device and extra
			// arguments are passed on.
			LockStep1Fragment.newInstance(device, args).show(getFragmentManager(), "lock1");
		}
		
		
	}
	
	
	
	
}
