/*
 * Shows five option rows that reuse the same inner ids. Each label and select button is therefore
 * found by first locating the row's container id and then R.id.optionname or R.id.select inside
 * it. Captions are set in code as fixed English strings rather than from resources. Each select
 * button gets its own click listener. The button, presentation and preset overrides return null,
 * and the device kind, channel count and preference name match those of ConsoleFragment.
 */
package com.jaldanex.programmer.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.FragmentButton;

public class ZombieTagFragment extends AbsDeviceFragment {

	@Override
	protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {

		// Because the rows share inner ids, each lookup must go through its container; a direct
		// findViewById(R.id.optionname) on the root would return only the first matching row.
		TextView healOption = (TextView) findViewById(R.id.ztgheal).findViewById(R.id.optionname);
		TextView zombieOption = (TextView) findViewById(R.id.ztgzombie).findViewById(R.id.optionname);
		TextView resetOption = (TextView) findViewById(R.id.ztgreset).findViewById(R.id.optionname);
		TextView pausetOption = (TextView) findViewById(R.id.ztgpause).findViewById(R.id.optionname);
		TextView resumOption = (TextView) findViewById(R.id.ztgresum).findViewById(R.id.optionname);

		// Captions are literal strings, so they are not translated with the app's resources.
		healOption.setText("Heal");
		zombieOption.setText("Zombie");
		resetOption.setText("Reset");
		pausetOption.setText("Pause");
		resumOption.setText("Resum");

		// Each select button is found by the same two-step lookup, one per row container.
		Button healSelect = (Button) findViewById(R.id.ztgheal).findViewById(R.id.select);
		Button zombieSelect = (Button) findViewById(R.id.ztgzombie).findViewById(R.id.select);
		Button resetSelect = (Button) findViewById(R.id.ztgreset).findViewById(R.id.select);
		Button pauseSelect = (Button) findViewById(R.id.ztgpause).findViewById(R.id.select);
		Button resumSelect = (Button) findViewById(R.id.ztgresum).findViewById(R.id.select);
		healSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		zombieSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		resetSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		pauseSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		resumSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * Shows text as a long toast on the hosting activity, so it needs getActivity() to be
	 * non-null, which holds only while the fragment is attached.
	 */
	private void showMessage(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
	}

	@Override
	protected FragmentButton[] getButtonCommands() {
		return null;
	}

	@Override
	protected FragmentButton[] getPresentationButtonCommands() {
		return null;
	}

	@Override
	protected Preset[] getPresets() {
		return null;
	}

	@Override
	protected int getViewId() {
		return R.layout.device__zombiet;
	}

	@Override
	protected Device getDefaultDevice() {
		// Returns the same device kind as ConsoleFragment, and the channel count of 10 and the
		// preference name "console" below also match that screen.
		return Device.CONSOLE;
	}

	@Override
	protected int getCountChannels() {
		return 10;
	}

	@Override
	protected String getNamePrefernces() {
		return "console";
	}
}
