/*
 * Shows the current values of a fixed set of channels as text in a TextView whenever a state
 * reports a change. On each change, the watched values are copied in constructor order into a
 * reused array, which the converter turns into the label.
 */
package com.jaldanex.programmer.view;

import android.widget.TextView;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.dmx.messages.states.StateCallback;
import com.jaldanex.programmer.view.converters.ValueConverter;

public class TextInticator implements StateCallback {

    private TextView mView;
    private int[] mChannels;
    private Integer[] mValues;
    private ValueConverter<Integer[]> mConverter;

    public TextInticator(TextView view, ValueConverter<Integer[]> converter, int... channels) {
        mView = view;
        mChannels = channels;
        mConverter = converter;
        mValues = new Integer[mChannels.length];
    }

    @Override
    public void onChangeChannels(Object sender, int... channels) {

        for (int i = 0; i < mValues.length; i++) {

            // channels holds every value and is indexed by the watched channel numbers.
            mValues[i] = channels[mChannels[i]];
        }
        mView.setText(mConverter.getLabelValue(mValues));

    }

    @Override
    public boolean isWillCalled(int from, int... channels) {

        for (int ch : mChannels) {
            // Each watched channel is offset by from before the check, and one match is enough.
            if (State.checkChannel(ch - from, channels)) {
                return true;
            }
        }
        return false;
    }

}
