/*
 * Maps one Integer onto channels 0 and 1, which are fixed rather than passed in; DeviceConfigs.Dw
 * does the conversion in both directions.
 */
package com.jaldanex.dmx.messages.states.modifiers;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.programmer.DeviceConfigs;

public class TemperatureChannelModifier extends BaseChannelModifier<Integer> {
    private static final int CHANNEL_CH0 = 0;
    private static final int CHANNEL_CH1 = 1;

    public TemperatureChannelModifier(State state) {
        super(state, 0);
    }

    @Override
    public void onSetValue(Integer value, Object obj) {
        int[] array = DeviceConfigs.Dw.convertToTemperature(value);
        // The returned array is written starting at channel 0, so its length decides how many
        // channels change.
        mState.setChannels(obj, CHANNEL_CH0, array);
    }

    @Override
    protected Integer convert(int... channels) {
        return DeviceConfigs.Dw.convertFromTemperature(channels[CHANNEL_CH0], channels[CHANNEL_CH1]);
    }

    @Override
    public boolean isWillCalled(int from, int... channels) {
        // Reacts when channel 0 or 1 falls inside the written run; a write starting at channel 2
        // or later gives negative offsets and is ignored.
        return State.checkChannel(CHANNEL_CH0 - from, channels)
                | State.checkChannel(CHANNEL_CH1 - from, channels);
    }
}
