/*
 * Caps the listed color channels at the stored level. The level starts at 255, which leaves values
 * from 0 to 255 unchanged, and it is saved and loaded under one key.
 */
package com.jaldanex.dmx.messages.states.modifiers.filters;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.programmer.save.Save;

public class IntencityFilter extends BaseFilter<Integer> {

    private int[] mColorChannels;

    protected IntencityFilter(State state, int... colorChannels) {
        super(state, 255);
        mColorChannels = colorChannels;
    }

    @Override
    public int[] apply(int[] source) {
        // The source array is changed in place and returned, and every listed index must lie
        // within its bounds.
        for(int channel : mColorChannels) {
            source[channel] = applyIntensity(source[channel]);
        }
        return source;
    }

    private int applyIntensity(int i) {
        if (getValue() == null) {
            return i;
        } else {
            // This caps rather than scales: with a value of 100, a channel at 180 becomes 100 and
            // one at 60 stays 60.
            return Math.min(i, getValue());
        }
    }

    @Override
    protected boolean onSave(Save save) {
        save.putInt("intencity.value", getValue());
        return true;
    }

    @Override
    protected boolean onLoad(Save save) {
        if (save.has("intencity.value")) {
            // The current value is passed as the default. When the key is missing, load returns
            // false, so no data update follows.
            setValue(save.getInt("intencity.value", getValue()), this);
            return true;
        } else {
            return false;
        }
    }

}
