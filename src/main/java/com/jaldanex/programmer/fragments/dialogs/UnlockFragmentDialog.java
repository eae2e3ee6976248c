/*
 * Password dialog that gives AbsPasswordDialog its title, message and button labels as string
 * resource ids, and on confirmation tries to unlock with the typed text.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.widget.EditText;

import com.jaldanex.programmer.MainActivity;
import com.jaldanex.programmer.PresentationController;
import com.jaldanex.programmer.R;

public class UnlockFragmentDialog extends AbsPasswordDialog {
                                                 
	/**
	 * Factory returning a fresh instance with no arguments; all configuration comes from the
	 * overridden getters.
	 */
	public static UnlockFragmentDialog newInstance() {
		return new UnlockFragmentDialog();
	}

	@Override
	protected int getTitle() {
		return R.string.unlock_title;
	}

	@Override
	protected int getMessage() {
		return R.string.unlock_message;
	}

	@Override
	protected int getYesText() {
		return R.string.unlock_yes;
	}

	@Override
	protected int getNoText() {
		return R.string.unlock_cancel;
	}

	@Override
	protected void onClickYes(EditText editText) {
		// The base handling runs first. Then the entered text goes to
		// PresentationController.unlock, and only if that returns true does the host go back. The
		// cast means a successful unlock throws ClassCastException unless the dialog is hosted by
		// a MainActivity.
		super.onClickYes(editText);
		if (PresentationController.unlock(getActivity(),
				String.valueOf(editText.getText()))) {
            ((MainActivity) getActivity()).back();

        }
	}

}
