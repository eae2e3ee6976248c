/*
 * Builds the torch control screen. An HSV color picker drives a color channel starting at index 0.
 * Percent sliders drive speed on channel 4, vibration on channel 3 and emitter on channel 7. A
 * persistence slider on channel 8 takes its labels from a string-array resource. A device id label
 * is bound to an address modifier on channel 9. Every control works on the single state from the
 * base class, and the color indicator for channels 0 to 2 is attached last. The command set has no
 * silent-bootup toggle; in its place come the three store-color commands, set-no-signal-default
 * and set-device-address.
 */
package com.jaldanex.programmer.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chiralcode.colorpicker.ColorPicker;
import com.jaldanex.dmx.messages.DataListener;
import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.dmx.messages.states.modifiers.AddressChannelModifier;
import com.jaldanex.dmx.messages.states.modifiers.ChannelModifierFactory;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.DeviceConfigs;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.fragments.FragmentCommands;
import com.jaldanex.programmer.fragments.dialogs.DeviceIdFragment;
import com.jaldanex.programmer.view.ColorHSVChannels;
import com.jaldanex.programmer.view.ProgressStyle;
import com.jaldanex.programmer.view.ViewUtils;
import com.jaldanex.programmer.view.converters.ArrayConverter;
import com.jaldanex.programmer.view.converters.DeviceIdConverter;

import java.util.Locale;

public class TorchDeviceFragment extends AbsDeviceFragment {

	@Override
	protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
		super.onCreateView(view, inflater, savedInstanceState);
		ViewUtils.joinWithView(new ColorHSVChannels(), ChannelModifierFactory.createColorChannel(getState(), 0, 6),
				(ColorPicker) findViewById(R.id.color));
		joinWithProgress(4, R.id.speed, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_speed));
		// The slider with id intencity is labelled as vibration, so its id does not describe what
		// channel 3 shows.
		joinWithProgress(3, R.id.intencity, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_vibration));

		// Persistence labels come from the R.array.persistence resource, so they can change
		// without a code change; 16 is passed to ArrayConverter as given.
		ArrayConverter<Integer> arrayConverter = new ArrayConverter<Integer>(view.getResources().getStringArray(R.array.persistence), 16);
		joinWithProgress(8, R.id.persistence, new ProgressStyle<Integer>(arrayConverter, R.string.label_persistence));
		// Only the emitter binding passes the trailing true, so it is the one slider joined with
		// that option.
		joinWithProgress(7, R.id.emitter, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_emitter), true);
		{
			final TextView deviceId = (TextView) view.findViewById(R.id.device_id);
			AddressChannelModifier modifier = ChannelModifierFactory.createAddress(getState(), 9);
			final DeviceIdConverter converter = new DeviceIdConverter();
			// Each time the address modifier reports a value, the label is rebuilt from the
			// converter's text; deviceId and converter are final so the listener can capture them.
			modifier.setListener(new DataListener<Integer>() {
				@Override
				public void onChangeData(Integer value, Object source) {
					// The label is fixed English text, so it is uppercased by English rules in every
					// device locale.
					deviceId.setText(("Device : " + converter.getLabelValue(value)).toUpperCase(Locale.ENGLISH));
				}
			});
			// Tapping the label opens DeviceIdFragment with no channel argument, unlike the
			// console's per-channel input dialog.
			deviceId.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new DeviceIdFragment().show(getFragmentManager());
				}
			});
		}
		ViewUtils.initColorIndicator(view, getState(), 0, 1, 2);
	}

	@Override
	protected Preset[] getPresets() {
		return DeviceConfigs.BlinkFXTorch.PRESETS;
	}

	@Override
	protected FragmentButton[] getButtonCommands() {
		return new FragmentButton[] { FragmentCommands.LOCK_9600, FragmentCommands.UNLOCK_9600, FragmentCommands.STORE_COLOR_1,
				FragmentCommands.STORE_COLOR_2, FragmentCommands.STORE_COLOR_3, FragmentCommands.SET_NO_SIGNAL_DEFAULT,
				FragmentCommands.SET_DEVICE_ADDRESS };
	}

	@Override
	protected FragmentButton[] getPresentationButtonCommands() {
		// Presentation mode drops UNLOCK_9600 and SET_DEVICE_ADDRESS from the full set.
		return new FragmentButton[] { FragmentCommands.LOCK_9600, FragmentCommands.STORE_COLOR_1, FragmentCommands.STORE_COLOR_2,
				FragmentCommands.STORE_COLOR_3, FragmentCommands.SET_NO_SIGNAL_DEFAULT };
	}

	@Override
	protected int getViewId() {
		return R.layout.device_blink_fx;
	}

	@Override
	protected Device getDefaultDevice() {
		return Device.TORCH;
	}

	@Override
	protected int getCountChannels() {
		return 10;
	}

	@Override
	protected String getNamePrefernces() {
		return "torch";
	}
}
