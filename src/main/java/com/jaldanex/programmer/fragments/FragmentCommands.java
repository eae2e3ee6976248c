/*
 * Each constant pairs a label string resource with a fixed command. Executing one sends its
 * command through the fragment's bound controller, then pops the back stack, so the screen closes
 * after one send.
 */
package com.jaldanex.programmer.fragments;

import android.content.Context;

import com.jaldanex.dmx.messages.Command;
import com.jaldanex.programmer.Commands;
import com.jaldanex.programmer.R;

public enum FragmentCommands implements FragmentButton {
    TOGGLE_SILENT_BOOTUP(R.string.label_toggle_silent_bootup, Commands.COMMAND_TOGGLE_SILENT_BOOTUP),
    LOCK_9600(R.string.label_look_9600, Commands.COMMAND_LOCK_9600),
    UNLOCK_9600(R.string.label_unlook_9600, Commands.COMMAND_UNLOCK_9600),
    STORE_COLOR_1(R.string.label_store_color_1, Commands.COMMAND_STORE_COLOR_1),
    STORE_COLOR_2(R.string.label_store_color_2, Commands.COMMAND_STORE_COLOR_2),
    STORE_COLOR_3(R.string.label_store_color_3, Commands.COMMAND_STORE_COLOR_3),
    SET_NO_SIGNAL_DEFAULT(R.string.label_set_no_signal_default, Commands.COMMAND_SET_NO_SIGNAL_DEFAULT),
    SET_DEVICE_ADDRESS(R.string.label_set_device_address, Commands.COMMAND_SET_DEVICES_ADDRESS);

    private int mId;
    private Command mCommand;

    private FragmentCommands(int pId, Command pCommand) {
        mId = pId;
        mCommand = pCommand;
    }


    @Override
    public void execute(AbsDmxFragment fragment) {
        fragment.postMessage(mCommand);
        // The pop happens even when postMessage dropped the command because no controller was
        // bound yet.
        fragment.getFragmentManager().popBackStack();
    }

    @Override
    public String getName(Context context) {
        // mId is a string resource id, resolved in the caller's context.
        return context.getString(mId);
    }
}
