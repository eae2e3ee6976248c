/*
 * Declares what a device entry provides given a Context: a name, info text, a fragment and its
 * argument Bundle, and whether and how it is deleted.
 */
package com.jaldanex.programmer;

import android.content.Context;
import android.os.Bundle;

import com.jaldanex.programmer.fragments.devices.AbsDeviceFragment;

public interface IDeviceState {
    boolean canDelete();

    boolean delete(Context context);

    Bundle getFragmentAttributes(Context context);

    CharSequence getInfo(Context context);

    CharSequence getName(Context context);

    AbsDeviceFragment createFragment(Context context);
}
