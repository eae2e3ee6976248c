/*
 * Treats three consecutive channels starting at mChannelRed as the red, green and blue parts of
 * one packed colour int, with white as the starting value.
 */
package com.jaldanex.dmx.messages.states.modifiers;

import android.graphics.Color;

import com.jaldanex.dmx.messages.states.State;

public class ColorChannelModifier extends BaseChannelModifier<Integer> {
    private final int mChannelRed;
    private static final int CHANNEL_RED = 0;
    private static final int CHANNEL_GREEN = 1;
    private static final int CHANNEL_BLUE = 2;

    public ColorChannelModifier(State state, int channelRed) {
        super(state, Color.WHITE);
        mChannelRed = channelRed;
    }

    @Override
    public void onSetValue(Integer value, Object obj) {
        // Writes 0-255 components; any alpha in value is dropped, and convert rebuilds the colour
        // with full alpha through Color.rgb.
        mState.setChannels(obj, mChannelRed, Color.red(value), Color.green(value), Color.blue(value));
    }

    @Override
    protected Integer convert(int... channels) {
        return Color.rgb(channels[mChannelRed + CHANNEL_RED], channels[mChannelRed + CHANNEL_GREEN], channels[mChannelRed + CHANNEL_BLUE]);
    }

    @Override
    public boolean isWillCalled(int from, int... channels) {
        // The non-short-circuit | evaluates all three checks, and any one channel inside the
        // written run is enough; for example, with red at 4, a write to channel 5 alone triggers
        // it.
        return State.checkChannel(mChannelRed + CHANNEL_RED - from, channels)
                | State.checkChannel(mChannelRed + CHANNEL_GREEN - from, channels)
                | State.checkChannel(mChannelRed + CHANNEL_BLUE - from, channels);
    }

}
