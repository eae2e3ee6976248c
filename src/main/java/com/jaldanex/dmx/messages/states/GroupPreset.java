/*
 * Combines several presets into one: its flags are the OR of theirs, apply runs each member in
 * array order, and isSelected holds only when every member is selected. An empty array gives flags
 * 0, an apply that does nothing, and an isSelected that is always true.
 */
package com.jaldanex.dmx.messages.states;

/**
 * Applies its presets in order; selected when all of them are, with their flags together.
 */
public class GroupPreset extends BasePreset {
    private final Preset[] mPresets;

    public GroupPreset(int nameId, int iconId, Preset[] presets) {
        // Flags come from a static helper because nothing can run on the instance before super()
        // is called.
        super(nameId, iconId, flagsOf(presets));
        mPresets = presets;
    }

    private static int flagsOf(Preset[] presets) {
        int flags = 0;
        for (Preset preset : presets) {
            flags |= preset.getFlags();
        }
        return flags;
    }

    @Override
    public void apply(State state) {
        for (Preset preset : mPresets) {
            preset.apply(state);
        }
    }

    @Override
    public boolean isSelected(int... channels) {
        for (Preset preset : mPresets) {
            if (!preset.isSelected(channels)) {
                return false;
            }
        }
        return true;
    }
}
