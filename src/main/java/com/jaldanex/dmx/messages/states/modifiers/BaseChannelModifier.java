/*
 * Connects a modifier to a State: on each channel change, the full channel array is converted into
 * the modifier's value type and passed to updateData, so convert indexes channels by their
 * absolute position.
 */
package com.jaldanex.dmx.messages.states.modifiers;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.dmx.messages.states.StateCallback;

public abstract class BaseChannelModifier<T> extends BaseModifier<T> implements StateCallback {
    protected final State mState;

    public BaseChannelModifier(State state, T value) {
        super(value);
        mState = state;
    }

    protected abstract T convert(int... channels);

    @Override
    public void onChangeChannels(Object obj, int... channels) {
        updateData(convert(channels), obj);
    }
}
