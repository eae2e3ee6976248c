/*
 * Paints a view's background from three channel values whose indices are set at construction.
 * onChangeChannels reads red, green and blue at those indices. isWillCalled reports whether any of
 * them falls in a received range.
 */
package com.jaldanex.programmer.view;

import android.graphics.Color;
import android.view.View;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.dmx.messages.states.StateCallback;

public class ColorInticator implements StateCallback {
    private View mView;
    private int mChannelRed;
    private int mChannelGreen;
    private int mChannelBlue;

    public ColorInticator(View v, int r, int g, int b) {
        mView = v;
        mChannelRed = r;
        mChannelGreen = g;
        mChannelBlue = b;
    }

    public ColorInticator(View v, int r) {
        // Green and blue follow red, so r = 4 uses channels 4, 5 and 6.
        this(v, r, r + 1, r + 2);
    }

    public ColorInticator(View v) {
        // Uses channels 0, 1 and 2.
        this(v, 0);
    }

    @Override
    public void onChangeChannels(Object sender, int... channels) {
        // The indices are used directly, so the channels array must be longer than the largest of
        // the three indices.
        mView.setBackgroundColor(Color.rgb(channels[mChannelRed], channels[mChannelGreen], channels[mChannelBlue]));
    }

    @Override
    public boolean isWillCalled(int startNumber, int... receiveValues) {
        // Each index is shifted by startNumber before the State.checkChannel call. For example,
        // startNumber 10 and red 12 check offset 2. The three results are ORed together.
        boolean received = false;
        received |= State.checkChannel(mChannelRed - startNumber, receiveValues);
        received |= State.checkChannel(mChannelGreen - startNumber, receiveValues);
        received |= State.checkChannel(mChannelBlue - startNumber, receiveValues);
        return received;
    }
}
