/*
 * Slide-up overlay of seventeen labels for the values 0 through 16, used to choose the device id
 * channel value. Each label shows DeviceIdConverter's text for its value, and a tap writes that
 * value through an address modifier for DeviceConfigs.BlinkFX.CHANNEL_DEVICE_ID, then closes the
 * overlay. The modifier is created only in onConnect, so taps made before a controller connects do
 * nothing.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaldanex.dmx.IController;
import com.jaldanex.dmx.messages.states.modifiers.AddressChannelModifier;
import com.jaldanex.dmx.messages.states.modifiers.ChannelModifierFactory;
import com.jaldanex.programmer.DeviceConfigs;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.AbsDmxFragment;
import com.jaldanex.programmer.view.converters.DeviceIdConverter;

public class DeviceIdFragment extends AbsDmxFragment {
	
	/**
	 * Null until onConnect runs, which the click handler checks.
	 */
	private AddressChannelModifier mChannel;
	
	@Override
	protected void onPreShow(FragmentTransaction ft) {
		// The same slide animation serves entry, exit and their back-stack reversals.
		ft.setCustomAnimations(R.anim.abc_slide_in_bottom,
				R.anim.abc_slide_out_bottom, R.anim.abc_slide_in_bottom,
				R.anim.abc_slide_out_bottom);
		ft.add(R.id.overlay_container, this);
	}
	
	@Override
	protected int getViewId() {
		return R.layout.list_addresses;
	}
	
	@Override
	protected void onCreateView(View view, LayoutInflater inflater,
			Bundle savedInstanceState) {
		super.onCreateView(view, inflater, savedInstanceState);
		// One converter is shared by all seventeen labels.
		final DeviceIdConverter deviceIdConverter = new DeviceIdConverter();
		// Value 0 goes to the set_all label, and set_1 to set_16 each get their own number.
		joinAndress(view, R.id.set_all, 0, deviceIdConverter);
		joinAndress(view, R.id.set_1, 1, deviceIdConverter);
		joinAndress(view, R.id.set_2, 2, deviceIdConverter);
		joinAndress(view, R.id.set_3, 3, deviceIdConverter);
		joinAndress(view, R.id.set_4, 4, deviceIdConverter);
		joinAndress(view, R.id.set_5, 5, deviceIdConverter);
		joinAndress(view, R.id.set_6, 6, deviceIdConverter);
		joinAndress(view, R.id.set_7, 7, deviceIdConverter);
		joinAndress(view, R.id.set_8, 8, deviceIdConverter);
		joinAndress(view, R.id.set_9, 9, deviceIdConverter);
		joinAndress(view, R.id.set_10, 10, deviceIdConverter);
		joinAndress(view, R.id.set_11, 11, deviceIdConverter);
		joinAndress(view, R.id.set_12, 12, deviceIdConverter);
		joinAndress(view, R.id.set_13, 13, deviceIdConverter);
		joinAndress(view, R.id.set_14, 14, deviceIdConverter);
		joinAndress(view, R.id.set_15, 15, deviceIdConverter);
		joinAndress(view, R.id.set_16, 16, deviceIdConverter);
	}
	
	private void joinAndress(View view, int id, final int value,
			DeviceIdConverter deviceIdConverter) {
		TextView label = (TextView) view.findViewById(id);
		// The label shows the converter's text for the value, not the raw number.
		label.setText(deviceIdConverter.getLabelValue(value));
		label.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mChannel != null) {
					mChannel.setValue(value, false);
					// The overlay pops only after a write, so it stays open while no controller is
					// connected.
					getFragmentManager().popBackStack();
				}
			}
		});
	}
	
	@Override
	protected void onConnect(IController controller) {
		super.onConnect(controller);
		// Recreated on each connect and bound to that controller's state.
		mChannel = ChannelModifierFactory.createAddress(
				controller.getState(), 
				DeviceConfigs.BlinkFX.CHANNEL_DEVICE_ID);
	}
	
}
