/*
 * Keeps presentation-mode state in the app's default shared preferences: an enable switch, a
 * locked flag, the locked device, that device's fragment arguments as JSON, and an unlock
 * password. lock writes the device, arguments, flag and password in one commit. unlock clears only
 * the flag, and only when the given password matches the stored one. isLocked needs both the
 * switch and the flag, so turning the switch off unlocks the app even while the flag stays set.
 */
package com.jaldanex.programmer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.jaldanex.programmer.save.BundleSave;
import com.jaldanex.programmer.save.JsonSave;
import com.jaldanex.programmer.save.SaveUtils;

public class PresentationController {

    /**
     * This key holds the enable switch and is also the prefix that every other key is built from.
     */
    private static final String PRESENTATION = "presentation";
    private static final String PRESENTATION_LOCKED = PRESENTATION + ".locked";
    private static final String PRESENTATION_DEVICE = PRESENTATION + ".device";
    private static final String PRESENTATION_ARGUMENTES = PRESENTATION + ".argumentes";

    private static final String PRESENTATION_PASSWORD = PRESENTATION + ".password";

    public static boolean isEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PRESENTATION, false);
    }


    public static boolean unlock(Context context, String passWord) {
        if (checkPassowrd(context, passWord)) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(PRESENTATION_LOCKED, false);
            editor.commit();
            return true;
        }
        return false;
    }

    public static boolean lock(Context context, String passWord, Device device, Bundle arguments) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Stored as its string form, which getDevice turns back with Device.valueOf.
        editor.putString(PRESENTATION_DEVICE, String.valueOf(device));
        // The Bundle becomes a BundleSave, is converted to JSON and stored as text. getArguments
        // performs the reverse conversion.
        editor.putString(PRESENTATION_ARGUMENTES, SaveUtils.convert(BundleSave.create(arguments), JsonSave.class).toStringData());
        editor.putBoolean(PRESENTATION_LOCKED, true);
        // String.valueOf turns a null password into the text "null" rather than skipping the
        // entry.
        editor.putString(PRESENTATION_PASSWORD, String.valueOf(passWord));
        // commit writes synchronously and reports whether the write succeeded, and that result is
        // what lock returns.
        return editor.commit();
    }

    public static boolean isLocked(Context context) {
        return isEnabled(context) && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PRESENTATION_LOCKED, false);
    }

    private static boolean checkPassowrd(Context context, String value) {
        // equals is called on the stored string, so a null value simply compares false. When no
        // password has been stored, the default given here is compared instead.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PRESENTATION_PASSWORD, "1234").equals(value);
    }

    public static Device getDevice(Context context) {
        String dev = PreferenceManager.getDefaultSharedPreferences(context).getString(PRESENTATION_DEVICE, null);
        // Returns null when no device was ever locked.
        return dev != null ? Device.valueOf(dev) : null;
    }

    public static Bundle getArguments(Context context) {
        String args = PreferenceManager.getDefaultSharedPreferences(context).getString(PRESENTATION_ARGUMENTES, null);
        return args != null ? SaveUtils.convert(JsonSave.createFromData(args), BundleSave.class).getRawObject() : null;
    }


}
