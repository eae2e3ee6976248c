/*
 * Shows the preference screen from the settings XML and pushes changes to the invert and power
 * preferences straight into the shared Options instance, so they take effect immediately. Each
 * listener returns true so that the new value is also stored.
 */
package com.jaldanex.programmer;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.jaldanex.dmx.Options;

public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        findPreference(Options.KEY_INVERTED).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Boolean.TRUE.equals maps null or any non-Boolean value to false.
                Options.getInstance().setInverse(Boolean.TRUE.equals(newValue));
                return true;
            }
        });
        findPreference(Options.KEY_POWER).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The cast requires the power preference to deliver a Number; any other type
                // throws ClassCastException.
                Options.getInstance().setPercentPower(((Number) newValue).intValue());
                return true;
            }
        });

    }
}
