/*
 * Writes a fixed run of values into a State starting at channel mFrom, and reports itself selected
 * when those channels hold exactly those values.
 */
package com.jaldanex.dmx.messages.states;

public class ChannelsPreset extends BasePreset {
    private int mFrom = 0;
    private int[] mValues = null;

    public ChannelsPreset(int nameId, int iconId, int flags, int from, int... values) {
        super(nameId, iconId, flags);
        mFrom = from;
        mValues = values;
    }

    @Override
    public void apply(State state) {
        if (isEnabled(state.getChannels())) {
            state.setChannels(false, mFrom, mValues);
        }
    }

    @Override
    public boolean isSelected(int... channels) {
        // An array too short to hold the run cannot match; for example, a run starting at 3 with 2
        // values needs at least 5 channels.
        if (mFrom + mValues.length > channels.length)
            return false;
        for (int i = 0; i < mValues.length; i++) {
            if (mValues[i] != channels[mFrom + i])
                return false;
        }
        // A match alone is not enough: with flags 2 a matching state counts as selected, while
        // with flags 0 it never does.
        return (getFlags() & 2) == 2;
    }
}
