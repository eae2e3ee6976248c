/*
 * Builds each kind of channel modifier and registers it with the State through addCallback, so the
 * new modifier gets the current channel values at once when its channels are present. This differs
 * from State.createChannel, which registers without that first push. Each create method returns
 * the modifier it registered, and attaching a listener to it afterwards delivers the current value
 * right away, because setListener reports existing data.
 */
package com.jaldanex.dmx.messages.states.modifiers;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.dmx.messages.states.StateCallback;

public class ChannelModifierFactory {
    public static ColorChannelModifier createColorChannel(State state, int channelRed) {
        ColorChannelModifier modifier = new ColorChannelModifier(state, channelRed);
        onCreateChannel(state, modifier);
        return modifier;
    }

    /**
     * channel is the first of three consecutive colour channels, and intensiy is the separate
     * intensity channel.
     */
    public static ColorChannelWithIndensityModifier createColorChannel(State state, int channel, int intensiy) {
        ColorChannelWithIndensityModifier modifier = new ColorChannelWithIndensityModifier(state, channel , intensiy);
        onCreateChannel(state, modifier);
        return modifier;
    }

    public static InvertedChannelModifier createInvertedChannel(State state, int channel) {
        InvertedChannelModifier modifier = new InvertedChannelModifier(state, channel);
        onCreateChannel(state, modifier);
        return modifier;
    }
    public static AddressChannelModifier createAddress(State state, int channel) {
        AddressChannelModifier modifier = new AddressChannelModifier(state, channel);
        onCreateChannel(state, modifier);
        return modifier;
    }

    private static void onCreateChannel(State state, StateCallback callback) {
        state.addCallback(callback);
    }

    public static TemperatureChannelModifier createTemperature(State state) {
        TemperatureChannelModifier modifier = new TemperatureChannelModifier(state);
        onCreateChannel(state, modifier);
        return modifier;
    }
}
