/*
 * Maps an integer to one channel as value * 15 + 1 and back with integer division: value 3 writes
 * 46, and channel values 46 through 60 all read back as 3.
 */
package com.jaldanex.dmx.messages.states.modifiers;

import com.jaldanex.dmx.messages.states.State;

public class AddressChannelModifier extends BaseChannelModifier<Integer> {
    private final int mNumber;

    public AddressChannelModifier(State state, int number) {
        super(state, 0);
        mNumber = number;
    }

    @Override
    public void onSetValue(Integer value, Object obj) {
        mState.setChannels(obj, mNumber, value *15 + 1);
    }
    @Override
    public Integer convert(int... channels) {
        return (channels[mNumber] - 1) / 15;
    }

    @Override
    public boolean isWillCalled(int from, int... channels) {
        return State.checkChannel(mNumber - from, channels);
    }
}
