/*
 * Controls a four-channel color device. A color picker is joined through ColorChannels to a color
 * channel starting at state index 0, a white slider drives channel 3 as a percent, and a color
 * indicator covers channels 0, 1 and 2. The state is fetched once into a local and reused for the
 * picker and the indicator, so both receive the same object. Presets come from
 * DeviceConfigs.DmxRGBW.
 */
package com.jaldanex.programmer.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chiralcode.colorpicker.ColorPicker;
import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.dmx.messages.states.modifiers.ChannelModifierFactory;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.DeviceConfigs;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.fragments.FragmentCommands;
import com.jaldanex.programmer.view.ColorChannels;
import com.jaldanex.programmer.view.ProgressStyle;
import com.jaldanex.programmer.view.ViewUtils;

public class RGBWDeviceFragment extends AbsDeviceFragment {

	@Override
	protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
		super.onCreateView(view, inflater, savedInstanceState);
		State state = getState();
		// Uses ColorChannels and the single-argument createColorChannel form, where the DMX and
		// torch screens use ColorHSVChannels with an extra argument.
		ViewUtils.joinWithView(new ColorChannels(), ChannelModifierFactory.createColorChannel(state, 0), (ColorPicker) findViewById(R.id.color));
		// Channel 3 follows the three color channels 0 to 2 that the indicator reads.
		joinWithProgress(3, R.id.white, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_white));
		ViewUtils.initColorIndicator(view, state, 0, 1, 2);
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
		return DeviceConfigs.DmxRGBW.PRESETS;
	}

	@Override
	protected int getViewId() {
		return R.layout.device_rgbw;
	}

	@Override
	protected Device getDefaultDevice() {
		return Device.RGBW;
	}

	@Override
	protected int getCountChannels() {
		return 4;
	}

	@Override
	protected String getNamePrefernces() {
		return "rbgw";
	}
}
