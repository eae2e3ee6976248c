/*
 * Inverts each listed channel to 255 minus its value whenever the filter value is non-null. The
 * value starts at 0, nothing is persisted, and load and save both report success.
 */
package com.jaldanex.dmx.messages.states.modifiers.filters;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.programmer.save.Save;

public class InvertFilter extends BaseFilter<Integer> {

    private int[] mInvertedChannels;

    protected InvertFilter(State state, int... invertedChanneles) {
        super(state, 0);
        mInvertedChannels = invertedChanneles;
    }

    @Override
    public int[] apply(int[] source) {
        for(int channel : mInvertedChannels) {
            source[channel] = applyChannel(source[channel]);
        }
        return source;
    }

    private int applyChannel(int i) {
        if (getValue() == null) {
            return i;
        } else {
            // Only the presence of a value matters, not its number: 0 still inverts, so 40 becomes
            // 215.
            return 255 -i;
        }
    }

    @Override
    protected boolean onLoad(Save save) {
        return true;
    }

    @Override
    protected boolean onSave(Save save) {
        return true;
    }

}
