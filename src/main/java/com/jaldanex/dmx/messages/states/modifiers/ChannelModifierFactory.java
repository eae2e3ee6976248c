package com.jaldanex.dmx.messages.states.modifiers;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.dmx.messages.states.StateCallback;

/**
 * Every method registers the modifier with the state, which immediately pushes the current channel
 * values into it.
 */
public class ChannelModifierFactory {
    public static ColorChannelModifier createColorChannel(State state, int channelRed) {
        ColorChannelModifier channel = new ColorChannelModifier(state, channelRed);
        onCreateChannel(state, channel);
        return channel;
    }

    /**
     * intensiy is the intensity channel index; the colour takes channel to channel+2.
     */
    public static ColorChannelWithIndensityModifier createColorChannel(State state, int channel, int intensiy) {
        ColorChannelWithIndensityModifier channelRed = new ColorChannelWithIndensityModifier(state, channel , intensiy);
        onCreateChannel(state, channelRed);
        return channelRed;
    }

    public static InvertedChannelModifier createInvertedChannel(State state, int channel) {
        InvertedChannelModifier channelInv = new InvertedChannelModifier(state, channel);
        onCreateChannel(state, channelInv);
        return channelInv;
    }
    public static AddressChannelModifier createAddress(State state, int channel) {
        AddressChannelModifier channelInv = new AddressChannelModifier(state, channel);
        onCreateChannel(state, channelInv);
        return channelInv;
    }

    private static void onCreateChannel(State state, StateCallback callback) {
        state.addCallback(callback);
    }

    /**
     * Uses fixed channels 0 and 1, whatever the state's layout.
     */
    public static TemperatureChannelModifier createTemperature(State state) {
        TemperatureChannelModifier channelInv = new TemperatureChannelModifier(state);
        onCreateChannel(state, channelInv);
        return channelInv;
    }
}
