/*
 * Creates an IntencityFilter for the given channels and adds it to the state before returning it.
 */
package com.jaldanex.dmx.messages.states.modifiers.filters;

import com.jaldanex.dmx.messages.states.State;

public class FilterFactory {

    public static IntencityFilter createIntencity(State state, int... channels) {
        IntencityFilter filter = new IntencityFilter(state, channels);
        state.addFilter(filter);
        return filter;
    }
}
