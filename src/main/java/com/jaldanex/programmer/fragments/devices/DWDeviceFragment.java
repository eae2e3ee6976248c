/*
 * Two-slider screen in the shared two-channel layout. The first slider edits a temperature
 * modifier built over the state and labels it through TemperatureConverter. The second edits an
 * intensity filter over channels 0 and 1 and labels it as a percent. After both are bound, the
 * state is loaded with 255 for each of its two channels, the count getCountChannels reports.
 */
package com.jaldanex.programmer.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.dmx.messages.states.modifiers.ChannelModifierFactory;
import com.jaldanex.dmx.messages.states.modifiers.filters.FilterFactory;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.DeviceConfigs;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.fragments.FragmentCommands;
import com.jaldanex.programmer.view.ProgressStyle;
import com.jaldanex.programmer.view.converters.TemperatureConverter;

public class DWDeviceFragment extends AbsDeviceFragment {

	/**
	 * Static, so one converter instance is reused by every instance of this fragment.
	 */
	private static final TemperatureConverter CONVERTER = new TemperatureConverter();

	@Override
	protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
		super.onCreateView(view, inflater, savedInstanceState);
		// These sliders are joined to a modifier and a filter rather than to plain channel
		// indices, so each slider move reaches the state through the object it is given.
		joinWithProgress(ChannelModifierFactory.createTemperature(getState()), R.id.first,
				new ProgressStyle<Integer>(CONVERTER, R.string.label_temperature));
		// The filter spans indices 0 and 1, the two channels this device reports.
		joinWithProgress(FilterFactory.createIntencity(getState(), 0, 1), R.id.second, new ProgressStyle<Integer>(PERCENT_CONVERTER,
				R.string.label_intencity));
		// Two values, one per channel, loaded only after both sliders are bound.
		getState().load(255, 255);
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
		return DeviceConfigs.Dw.PRESETS;
	}

	@Override
	protected int getViewId() {
		return R.layout.device_two_channels;
	}

	@Override
	protected Device getDefaultDevice() {
		return Device.DW;
	}

	@Override
	protected int getCountChannels() {
		return 2;
	}

	@Override
	protected String getNamePrefernces() {
		return "dw";
	}
}
