/*
 * Screen for a ten-channel device, built on the base device fragment. It binds a colour picker
 * through HSV channels starting at 0, speed on channel 4, an inverted intensity on 6, an inverted
 * emitter on 7 and persistence on 8. Channel 9 holds the device id, shown in a label. The state is
 * stored under its own preferences name, and a shorter command list is offered in presentation
 * mode.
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

public class BlinkFXDeviceFragment extends AbsDeviceFragment {

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);
        // ColorHSVChannels maps the picker's colour onto the channel modifier that begins at
        // channel 0 and is created with 6 as its second argument.
        ViewUtils.joinWithView(new ColorHSVChannels(),
                ChannelModifierFactory.createColorChannel(getState(), 0, 6),
                (ColorPicker) findViewById(R.id.color));

        joinWithProgress(4, R.id.speed, new ProgressStyle<Integer>(
                PERCENT_CONVERTER, R.string.label_speed));

        // Intensity stays bound, inverted, even though its view is hidden next, so channel 6 is
        // still loaded, saved and sent but cannot be changed on this screen.
        joinWithProgress(6, R.id.intencity,
                new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_intencity), true);
        findViewById(R.id.intencity).setVisibility(View.GONE);


        // Persistence values are shown with labels from a string-array resource; the converter is
        // also given 16.
        ArrayConverter<Integer> converter = new ArrayConverter<Integer>(view.getResources()
                .getStringArray(R.array.persistence), 16);
        joinWithProgress(8, R.id.persistence,
                new ProgressStyle<Integer>(converter, R.string.label_persistence));

        joinWithProgress(7, R.id.emitter, new ProgressStyle<Integer>(
                PERCENT_CONVERTER, R.string.label_emitter), true);

        final TextView deviceId = (TextView) view.findViewById(R.id.device_id);
        // Channel 9 holds the device id, and the listener rewrites the label whenever that value
        // changes.
        AddressChannelModifier modifier = ChannelModifierFactory.createAddress(getState(),
                9);
        final DeviceIdConverter deviceIdConverter = new DeviceIdConverter();
        modifier.setListener(new DataListener<Integer>() {
            @Override
            public void onChangeData(Integer data, Object holder) {
                // The text becomes "Device : " plus the converter's label; uppercasing then shows
                // it as "DEVICE : ...".
                String text = "Device : " + deviceIdConverter.getLabelValue(data);
                // The label is fixed English text, so it is uppercased by English rules.
                deviceId.setText(text.toUpperCase(Locale.ENGLISH));
            }
        });

        deviceId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeviceIdFragment().show(getFragmentManager());
            }
        });
        // The colour indicator reads channels 0, 1 and 2 of the shared state.
        ViewUtils.initColorIndicator(view, getState(), 0, 1, 2);
    }

    @Override
    protected int getCountChannels() {
        // The highest channel bound above is 9, so ten channels cover indexes 0 through 9.
        return 10;
    }

    @Override
    protected String getNamePrefernces() {
        return "blink_fx";
    }

    @Override
    protected int getViewId() {
        return R.layout.device_blink_fx;
    }

    @Override
    protected FragmentButton[] getButtonCommands() {
        return new FragmentButton[] {
                FragmentCommands.LOCK_9600,
                FragmentCommands.UNLOCK_9600,
                FragmentCommands.STORE_COLOR_1,
                FragmentCommands.STORE_COLOR_2,
                FragmentCommands.STORE_COLOR_3,
        };
    }

    @Override
    protected Preset[] getPresets() {
        return DeviceConfigs.BlinkFX.PRESETS;
    }

    @Override
    protected FragmentButton[] getPresentationButtonCommands() {
        // Same as the full list except that UNLOCK_9600 is left out.
        return new FragmentButton[] {
                FragmentCommands.LOCK_9600,
                FragmentCommands.STORE_COLOR_1,
                FragmentCommands.STORE_COLOR_2,
                FragmentCommands.STORE_COLOR_3,
        };
    }

    @Override
    protected Device getDefaultDevice() {
        return null;
    }
}
