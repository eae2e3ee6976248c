package com.jaldanex.dmx.messages;

import com.jaldanex.dmx.DMXPackage;
import com.jaldanex.dmx.DataBuilder;

/**
 * Fixed values sent without a start code: they carry their own header.
 */
public class StaticCommand extends Command {
    private final int[] mValues;

    public StaticCommand(int[] values) {
        mValues = values;
    }

    @Override
    protected DMXPackage createPackage() {
        return DataBuilder.getDefault().createPackage(mValues);
    }
}
