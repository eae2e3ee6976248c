/*
 * Opens settings from the welcome screen's back button and checks that its first three rows set
 * inverse, power and presentation mode. A second test checks that the welcome screen's action
 * button opens the info screen with the version and the link. The @After restores Options and
 * clears the preferences, since both outlive a test.
 */
package com.jaldanex.programmer;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SeekBar;

import com.jaldanex.dmx.Controller;
import com.jaldanex.dmx.Options;
import com.jaldanex.programmer.fragments.InfoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the info screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsInfoTest {

    @After
    public void reset() {
        Controller.sendSingla = false;
        Options.getInstance().setInverse(false);
        Options.getInstance().setPower(1f);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @Test
    public void settingsReachOptionsAndPresentationMode() throws Exception {
        MainActivity a = Host.launch().get();
        SavesTest.click(a, R.id.back);
        // Robolectric records the started intent instead of launching it, so the test builds
        // SettingsActivity from that intent itself.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        // Idles so the preference list lays out its rows before getChildAt is called.
        Host.idle(1);
        ListView list = settings.getListView();
        // Presentation is checked off first, so the click on row 2 is seen turning it on.
        assertFalse(PresentationController.isEnabled(settings));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(Options.getInstance().isInverse());
        ((SeekBar) list.getChildAt(1).findViewById(R.id.progress)).setProgress(0);
        // A power slider at 0 gives 0.2 in Options, the same mapping DmxPortServiceTest sees for a
        // stored power of 0.
        assertEquals(0.2f, Options.getInstance().getPower(), 1e-6);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(PresentationController.isEnabled(settings));
    }

    @Test
    public void infoShowsTheVersionNameAndTheLink() throws Exception {
        MainActivity a = Host.launch().get();
        SavesTest.click(a, R.id.action);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InfoFragment);
        assertEquals("Version 1.0", SavesTest.text(a, R.id.action));
        assertEquals("http://www.vendor.example", SavesTest.text(a, R.id.text));
    }
}
