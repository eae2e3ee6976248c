/*
 * Works like ChannelModifier but mirrored over 0xFF in both directions: setting 55 stores 200 in
 * the channel, and a channel value of 200 reads back as 55.
 */
package com.jaldanex.dmx.messages.states.modifiers;

import com.jaldanex.dmx.messages.states.State;

public class InvertedChannelModifier extends ChannelModifier {

    public InvertedChannelModifier(State state, int number) {
        super(state, number);
    }

    @Override
    public void onSetValue(Integer value, Object obj) {
        super.onSetValue(0xFF - value, obj);
    }

    @Override
    public Integer convert(int... channels) {
        return 0xFF - super.convert(channels);
    }
}
