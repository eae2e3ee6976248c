/*
 * Controls a seven-channel device through a color picker, a speed slider and a color indicator,
 * all bound to the state the base class owns. The picker is joined through ColorHSVChannels to a
 * color channel built at state index 0 with 6 as the further argument. The speed slider drives
 * channel 4 and shows it as a percent. The state is then loaded, and the indicator is attached to
 * channels 0, 1 and 2. Presets come from DeviceConfigs.Dmx.
 */
package com.jaldanex.programmer.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chiralcode.colorpicker.ColorPicker;
import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.dmx.messages.states.modifiers.ChannelModifierFactory;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.DeviceConfigs;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.fragments.FragmentCommands;
import com.jaldanex.programmer.view.ColorHSVChannels;
import com.jaldanex.programmer.view.ProgressStyle;
import com.jaldanex.programmer.view.ViewUtils;

public class DMXDeviceFragment extends AbsDeviceFragment {

	@Override
	protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
		super.onCreateView(view, inflater, savedInstanceState);
		ViewUtils.joinWithView(new ColorHSVChannels(), ChannelModifierFactory.createColorChannel(getState(), 0,
				6), (ColorPicker) findViewById(R.id.color));
		joinWithProgress(4, R.id.speed, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_speed));
		// load receives 255 for each of three values after the picker and slider are bound and
		// before the indicator is attached.
		getState().load(255, 255, 255);
		// The indicator reads channels 0 to 2, starting at the same index 0 as the picker's color
		// channel.
		ViewUtils.initColorIndicator(view, getState(), 0, 1, 2);
	}

	@Override
	protected FragmentButton[] getButtonCommands() {
		return new FragmentButton[] { FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600, FragmentCommands.UNLOCK_9600 };
	}

	@Override
	protected FragmentButton[] getPresentationButtonCommands() {
		// Presentation mode keeps only the silent-bootup toggle, dropping both 9600 lock commands.
		return new FragmentButton[] { FragmentCommands.TOGGLE_SILENT_BOOTUP };
	}

	@Override
	protected Preset[] getPresets() {
		return DeviceConfigs.Dmx.PRESETS;
	}

	@Override
	protected int getViewId() {
		return R.layout.device_dmx;
	}

	@Override
	protected Device getDefaultDevice() {
		return Device.DMX;
	}

	@Override
	protected int getCountChannels() {
		return 7;
	}

	@Override
	protected String getNamePrefernces() {
		return "dmx";
	}
}
