/*
 * Drives a small device through the same two-slider layout used by DWDeviceFragment, with both
 * sliders shown as percentages. R.id.first is bound to channel 1 as speed, and R.id.second to
 * channel 0 as intensity. The layout order is therefore the reverse of the channel order.
 * getCountChannels reports 3, and channel 2 gets no control on this screen. Presets come from
 * DeviceConfigs.Micro.
 */
package com.jaldanex.programmer.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.DeviceConfigs;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.fragments.FragmentCommands;
import com.jaldanex.programmer.view.ProgressStyle;

public class MicroDeviceFragment extends AbsDeviceFragment {

	@Override
	protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
		super.onCreateView(view, inflater, savedInstanceState);
		// Swapping these index arguments would swap which channel each labelled slider edits.
		joinWithProgress(1, R.id.first, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_speed));
		joinWithProgress(0, R.id.second, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_intencity));
	}

	@Override
	protected FragmentButton[] getButtonCommands() {
		return new FragmentButton[] { FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600, FragmentCommands.UNLOCK_9600 };
	}

	@Override
	protected FragmentButton[] getPresentationButtonCommands() {
		return new FragmentButton[] { FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600 };
	}

	@Override
	protected Preset[] getPresets() {
		return DeviceConfigs.Micro.PRESETS;
	}

	@Override
	protected int getViewId() {
		return R.layout.device_two_channels;
	}

	@Override
	protected Device getDefaultDevice() {
		return Device.MICRO;
	}

	@Override
	protected int getCountChannels() {
		return 3;
	}

	@Override
	protected String getNamePrefernces() {
		return "micro";
	}
}
