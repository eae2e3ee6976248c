/*
 * Builds a ten-channel console screen in which each channel row shows its value through a
 * progress-style view and opens a numeric input dialog when that value is tapped. The base class's
 * onCreateView runs first, and then each row is wired by index. For that reason VIEWS and LABELS
 * must stay parallel, and each must hold at least as many entries as the loop bound, which matches
 * getCountChannels. The base class reads the button sets, device kind, layout and preference name
 * through the overrides.
 */
package com.jaldanex.programmer.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.fragments.FragmentCommands;
import com.jaldanex.programmer.fragments.dialogs.ChannelInputFragment;
import com.jaldanex.programmer.view.ProgressStyle;
import com.jaldanex.programmer.view.ViewUtils;
import com.jaldanex.programmer.view.converters.StringValueConverter;

public class ConsoleFragment extends AbsDeviceFragment {

	/**
	 * Static, so one converter instance serves all ten rows of every console screen.
	 */
	private static final StringValueConverter<Integer> STRING_VALUE_CONVERTER = new StringValueConverter<Integer>();

	/**
	 * Row container ids indexed by channel number; entry i pairs with LABELS[i] and with state
	 * channel i.
	 */
	private static int VIEWS[] = { R.id.channel0, R.id.channel1, R.id.channel2, R.id.channel3, R.id.channel4, R.id.channel5, R.id.channel6,
			R.id.channel7, R.id.channel8, R.id.channel9 };

	private static int LABELS[] = { R.string.label_ch0, R.string.label_ch1, R.string.label_ch2, R.string.label_ch3, R.string.label_ch4,
			R.string.label_ch5, R.string.label_ch6, R.string.label_ch7, R.string.label_ch8, R.string.label_ch9 };

	@Override
	protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
		super.onCreateView(view, inflater, savedInstanceState);
		// The bound is a literal 10 rather than the array length, so adding a channel means
		// changing this loop, both arrays and getCountChannels together.
		for (int i = 0; i < 10; i++) {
			initChannel(i, VIEWS[i], LABELS[i]);
		}
	}

	/**
	 * Wires one row in two ways: tapping its value child opens ChannelInputFragment for this
	 * channel number, and the whole row is joined to the state channel created for that number, so
	 * its progress display follows the channel. number is final so the click listener can capture
	 * it.
	 */
	private void initChannel(final int number, int viewId, int labelId) {
		View channel = findViewById(viewId);
		channel.findViewById(R.id.value).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChannelInputFragment.newInstance(number).show(getFragmentManager());
			}
		});
		ViewUtils.<Integer> joinWithProgress(getState().createChannel(number), channel, new ProgressStyle<Integer>(STRING_VALUE_CONVERTER,
				labelId));
	}

	@Override
	protected FragmentButton[] getButtonCommands() {
		return new FragmentButton[] { FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600, FragmentCommands.UNLOCK_9600 };
	}

	/**
	 * Presentation mode offers the full button set minus UNLOCK_9600.
	 */
	@Override
	protected FragmentButton[] getPresentationButtonCommands() {
		return new FragmentButton[] { FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600 };
	}

	@Override
	protected Device getDefaultDevice() {
		return Device.CONSOLE;
	}

	@Override
	protected int getViewId() {
		return R.layout.device_console;
	}

	@Override
	protected int getCountChannels() {
		return 10;
	}

	@Override
	protected String getNamePrefernces() {
		return "console";
	}

	@Override
	protected Preset[] getPresets() {
		return null;
	}
}
