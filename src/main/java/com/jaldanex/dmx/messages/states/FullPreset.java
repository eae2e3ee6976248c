/*
 * Describes a whole channel state as an array in which a negative entry means the channel is left
 * alone. apply loads the array into a State, which skips the negative entries, and isSelected
 * compares only the non-negative ones. The nested Builder collects sparse channel/value pairs and
 * turns them into such an array, filling the gaps with -1.
 */
package com.jaldanex.dmx.messages.states;

import android.util.SparseIntArray;

import com.jaldanex.dmx.Logger;

import java.util.Arrays;

public class FullPreset extends BasePreset implements Preset {
    private int[] mValues = null;

    public FullPreset(int nameId, int iconId, int flags, int... values) {
        super(nameId, iconId, flags);
        mValues = values;
    }

    @Override
    public void apply(State state) {
        Logger.debug("!Set Preset %s", Arrays.toString(mValues));
        if (isEnabled(state.getChannels())) {
            state.load(mValues);
        }
    }

    @Override
    public boolean isSelected(int... channels) {
        if(channels.length < mValues.length)
            return false;
        for (int i = 0; i < mValues.length; i++) {
            // Negative entries act as wildcards, so [255, -1] matches any state whose channel 0 is
            // 255.
            if (mValues[i] >= 0 && mValues[i] != channels[i])
                return false;
        }
        // As in ChannelsPreset, a full match counts as selected only when flag bit 2 is set.
        return (getFlags() & 2) == 2;
    }

    public static Builder createBuilder(int nameId, int iconId, int flags) {
        return new Builder(nameId, iconId, flags);
    }
    public static Builder createBuilder(int flags) {
        return new Builder(0, 0, flags);
    }
    public static Builder createBuilder() {
        return new Builder(0, 0, 0);
    }

    public static class Builder {
        private int mNameId;
        private int mIconId;
        private int mFlags;
        private SparseIntArray mValues = new SparseIntArray();
        /**
         * Highest channel set so far; at -1, nothing has been set and build() yields an empty
         * array.
         */
        private int mMax = -1;

        public Builder(int nameId, int iconId, int flags) {
            mNameId = nameId;
            mIconId = iconId;
            mFlags = flags;
        }

        public Builder set(int channel, int value) {
            // Setting the same channel again replaces the earlier value.
            mValues.put(channel, value);
            mMax = Math.max(mMax, channel);
            return this;
        }

        public FullPreset build() {
            // Example: set(0, 255) then set(3, 10) gives mMax 3 and the array [255, -1, -1, 10].
            int[] values = new int[mMax + 1];
            for (int i = 0; i < values.length; i++) {
                values[i] = mValues.get(i, -1);
            }
            return new FullPreset(mNameId, mIconId, mFlags, values);
        }
    }

}
