/*
 * Lists the fixed device types. Each type links a fragment class, name and info string resources,
 * a wizard array and a default Save. createFragment builds the fragment by reflection through its
 * no-argument constructor. getFragmentAttributes builds the fragment's arguments from the
 * localized name and the enum constant. No constant can be deleted.
 */
package com.jaldanex.programmer;

import android.content.Context;
import android.os.Bundle;

import com.jaldanex.programmer.fragments.devices.AbsDeviceFragment;
import com.jaldanex.programmer.fragments.devices.ColorPainoFragmentFX;
import com.jaldanex.programmer.fragments.devices.ConsoleFragment;
import com.jaldanex.programmer.fragments.devices.DMXDeviceFragment;
import com.jaldanex.programmer.fragments.devices.DWDeviceFragment;
import com.jaldanex.programmer.fragments.devices.MicroDeviceFragment;
import com.jaldanex.programmer.fragments.devices.RGBWDeviceFragment;
import com.jaldanex.programmer.fragments.devices.TorchDeviceFragment;
import com.jaldanex.programmer.save.Save;

public enum Device implements IDeviceState {
    DMX(DMXDeviceFragment.class, R.string.device_name_dmx, R.string.device_info_dmx, DeviceConfigs.Dmx.WIZARD, DeviceConfigs.Dmx.DEFAULT_SAVE),
    RGBW(RGBWDeviceFragment.class, R.string.device_name_rgbw, R.string.device_info_rgbw, DeviceConfigs.DmxRGBW.WIZARD, DeviceConfigs.DmxRGBW.DEFAULT_SAVE),
    DW(DWDeviceFragment.class, R.string.device_name_dw, R.string.device_info_dw, DeviceConfigs.Dw.WIZARD, DeviceConfigs.Dw.DEFAULT_SAVE),
    MICRO(MicroDeviceFragment.class, R.string.device_name_micro, R.string.device_info_micro, DeviceConfigs.Micro.WIZARD, DeviceConfigs.Micro.DEFAULT_SAVE),
    /**
     * IQX reuses the MICRO fragment class but has its own strings, wizard and default save.
     */
    IQX(MicroDeviceFragment.class, R.string.device_name_iqx, R.string.device_info_iqx, DeviceConfigs.Iqx.WIZARD, DeviceConfigs.Iqx.DEFAULT_SAVE),
    TORCH(TorchDeviceFragment.class, R.string.device_name_torch, R.string.device_info_torch, DeviceConfigs.BlinkFXTorch.WIZARD, DeviceConfigs.BlinkFXTorch.DEFAULT_SAVE),
    COLORPAINO_FX(ColorPainoFragmentFX.class, R.string.device_name_colorpianofx, R.string.device_info_colorpiano, DeviceConfigs.ColorPainoFX.WIZARD, DeviceConfigs.Console.DEFAULT_SAVE),
    CONSOLE(ConsoleFragment.class, R.string.device_name_console, R.string.device_info_console, DeviceConfigs.Console.WIZARD, DeviceConfigs.Console.DEFAULT_SAVE),
    ;

    /**
     * Only the fragment class is final, but the other fields are also assigned once here and never
     * changed in this file.
     */
    private final Class<? extends AbsDeviceFragment> mClass;
    private int mNameId;
    private int mInfoId;
    private int[] mWizard;
    private Save mSave;

    Device(Class<? extends AbsDeviceFragment> cl, int name, int info, int[] wizard, Save defaultSave) {
        mClass = cl;
        mNameId = name;
        mInfoId = info;
        mWizard = wizard;
        mSave = defaultSave;
    }

    @Override
    public AbsDeviceFragment createFragment(Context ctx) {
        try {
            // This needs an accessible no-argument constructor. If instantiation or access fails,
            // the stack trace is printed and null is returned, so callers must handle null.
            return mClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public CharSequence getName(Context ctx) {
        // The text is resolved on each call from the given Context's resources.
        return ctx.getText(mNameId);
    }

    @Override
    public CharSequence getInfo(Context ctx) {
        return ctx.getText(mInfoId);
    }

    @Override
    public Bundle getFragmentAttributes(Context ctx) {
        // The Bundle is built by AbsDeviceFragment from the localized name and this constant.
        return AbsDeviceFragment.createAttributes(getName(ctx), this);
    }

    public int[] getWizard() {
        // The stored array reference is returned without a copy, so a caller's writes change it
        // for every later user of this constant.
        return mWizard;
    }

    public Save getSave() {
        return mSave;
    }

    @Override
    public boolean canDelete() {
        // Built-in types cannot be removed, and delete likewise does nothing and reports failure.
        return false;
    }

    @Override
    public boolean delete(Context ctx) {
        return false;
    }
}
