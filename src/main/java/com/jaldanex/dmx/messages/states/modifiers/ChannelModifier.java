/*
 * Exposes a single channel as an Integer: setValue writes it through State.setChannels, and
 * convert reads channels[mNumber] back.
 */
package com.jaldanex.dmx.messages.states.modifiers;

import com.jaldanex.dmx.messages.states.State;

public class ChannelModifier extends BaseChannelModifier<Integer> {
    private final int mNumber;

    public ChannelModifier(State state, int number) {
        super(state, 0);
        mNumber = number;
    }

    @Override
    public void onSetValue(Integer value, Object obj) {
        mState.setChannels(obj, mNumber, value);
    }
    @Override
    public Integer convert(int... channels) {
        return channels[mNumber];
    }

    @Override
    public boolean isWillCalled(int from, int... channels) {
        // Writes that start after this channel give a negative offset and are ignored.
        return State.checkChannel(mNumber - from, channels);
    }
}
