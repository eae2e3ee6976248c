/*
 * Three-digit keypad that sets one channel of the controller's state to the entered value, with
 * the zero-based channel index carried in the arguments.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import com.jaldanex.programmer.R;

public class ChannelInputFragment extends InputNumberFragment {
    private static final String ARG_CHANNEL = "channel";

    public static ChannelInputFragment newInstance(int channel) {
        ChannelInputFragment ret = new ChannelInputFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CHANNEL, channel);
        ret.setArguments(bundle);
        return ret;
    }

    @Override
    protected boolean validate(int value) {
        // Accepts 0 through 255. The keypad yields 0 to 999 and never a negative value, so 256 to
        // 999 show the error.
        return value < 256;
    }

    @Override
    protected void onDone(int value) {
        getController().getState().setChannel(getChannel(), value, this);
    }

    private int getChannel() {
        return getArguments().getInt(ARG_CHANNEL);
    }

    @Override
    protected void onCreateTitle(TextView title) {
        // The title shows the index one-based, so channel 0 is displayed as 1.
        title.setText(title.getResources().getString(R.string.title_enter_channel, getChannel() + 1));
    }

    @Override
    protected void onCreateErrorText(TextView error) {
        error.setText(error.getResources().getString(R.string.error_enter_channel));
    }

}
