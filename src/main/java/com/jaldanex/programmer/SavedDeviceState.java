/*
 * A named snapshot of one device's state that can be listed, opened as a device fragment and
 * deleted. save writes the name, the device's string form and a copy of the state into a nested
 * save under three keys. load reads them back, and SaveManager uses this pair to store and list
 * entries. An instance built with the no-argument constructor has null fields until load runs.
 */
package com.jaldanex.programmer;

import android.content.Context;
import android.os.Bundle;

import com.jaldanex.programmer.fragments.devices.AbsDeviceFragment;
import com.jaldanex.programmer.save.Save;
import com.jaldanex.programmer.save.SaveUtils;
import com.jaldanex.programmer.save.SavedObject;

public class SavedDeviceState implements IDeviceState, SavedObject {

    public static final String KEY_NAME = "name";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_SAVE = "save";

    private CharSequence mName;
    private Device mDevice;
    /**
     * Serialized device state; getFragmentAttributes passes it, together with the name and device,
     * to the device fragment.
     */
    private Save mSave;

    public SavedDeviceState(CharSequence name, Device device, Save save) {
        mName = name;
        mDevice = device;
        mSave = save;
    }

    public SavedDeviceState() {
    }

    @Override
    public AbsDeviceFragment createFragment(Context context) {
        return mDevice.createFragment(context);
    }

    @Override
    public Bundle getFragmentAttributes(Context context) {
        // The device fragment's arguments are built from all three fields, so each of them must be
        // loaded first.
        return AbsDeviceFragment.createAttributes(mName, mDevice, mSave);
    }

    @Override
    public CharSequence getName(Context context) {
        return mName;
    }

    @Override
    public CharSequence getInfo(Context context) {
        return mDevice.getName(context);
    }

    @Override
    public boolean save(Save save) {
        // String.valueOf writes a null name as the text "null".
        save.putString(KEY_NAME, String.valueOf(mName));
        save.putString(KEY_DEVICE, String.valueOf(mDevice));
        // The nested save is created by the outer save, mSave's contents are copied into it, and
        // it is stored under KEY_SAVE.
        Save savedState = save.createSave();
        SaveUtils.copy(mSave, savedState);
        save.putSave(KEY_SAVE, savedState);
        return true;
    }

    @Override
    public boolean load(Save save) {
        mName = save.getString(KEY_NAME, null);
        // Device.valueOf expects the string form that save wrote with String.valueOf.
        mDevice = Device.valueOf(save.getString(KEY_DEVICE, null));
        mSave = save.getSave(KEY_SAVE, null);
        return true;
    }

    @Override
    public boolean delete(Context context) {

        // Removes the SaveManager entry keyed by this name, which matches the key SaveManager.add
        // used when storing it.
        SaveManager.remove(context, mName);
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }
}
