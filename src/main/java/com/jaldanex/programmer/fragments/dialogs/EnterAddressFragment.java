/*
 * Keypad for an address that accepts 1 to 512. The value is stored as the int "address" in a
 * "filters" sub-save of a new BundleSave, which is then passed to the controller state's update.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.widget.TextView;

import com.jaldanex.programmer.R;
import com.jaldanex.programmer.save.BundleSave;

public class EnterAddressFragment extends InputNumberFragment{

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldanex.programmer.fragments.dialogs.InputNumberFragment#validate(int)
	 */
	@Override
	protected boolean validate(int value) {
		// Three digits give 0 to 999, so 000 and anything from 513 up, for example, show the
		// error.
		return value > 0 && value <= 512;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldanex.programmer.fragments.dialogs.InputNumberFragment#onDone(int)
	 */
	@Override
	protected void onDone(int value) {
		BundleSave save = BundleSave.create();
		save.createSave("filters").putInt("address", value);
		getController().getState().update(
				save
		);
	}
	
	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.InputNumberFragment#onCreateErrorText(android.widget.TextView)
	 */
	@Override
	protected void onCreateErrorText(TextView error) {
		error.setText(R.string.error_input_address);
	}
	
	/* (non-Javadoc)
	 * @see com.jaldanex.programmer.fragments.dialogs.InputNumberFragment#onCreateTitle(android.widget.TextView)
	 */
	@Override
	protected void onCreateTitle(TextView title) {
		title.setText(R.string.enter_address_title);
	}

}
