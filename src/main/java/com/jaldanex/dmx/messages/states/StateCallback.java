/*
 * Callback for channel changes with their sender, plus a boolean isWillCalled query.
 */
package com.jaldanex.dmx.messages.states;

public interface StateCallback {

    void onChangeChannels(Object sender, int... channels);

    boolean isWillCalled(int from, int... channels);
}
