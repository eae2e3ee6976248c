/*
 * Drives the bound DmxPortService's controller through headset plug events and checks the toast,
 * music volume, Options and started state that each event leaves. Options is a process-wide
 * singleton, and the test sets it through stored preferences, so tearDown restores it.
 */
package com.jaldanex.programmer;

import android.app.Application;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import com.jaldanex.dmx.Controller;
import com.jaldanex.dmx.Options;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.jaldanex.dmx.ControllerOutputTest.plug;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The service's receiver answers the headset plug broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DmxPortServiceTest {

    @After
    public void tearDown() throws Exception {
        // Stops the controller, then puts inverse and power back to false and 1, the same values
        // SettingsInfoTest resets them to.
        com.jaldanex.dmx.ControllerOutputTest.stop();
        Options.getInstance().setInverse(false);
        Options.getInstance().setPower(1f);
    }

    @Test
    public void headsetPlugStartsAndUnplugStopsTheController() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the inverted flag and a power of 0 are stored before any
        // plug event makes the service read them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("inverted", true).putInt("power", 0).commit();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Volume starts at 1 so the check after plugging in can see it raised to the stream
        // maximum.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        Controller controller = Host.bindService().getController();

        plug(null);
        assertFalse(controller.isStarted());
        assertEquals(0, ShadowToast.shownToastCount());

        plug(1);
        assertEquals(app.getString(R.string.device_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(Options.getInstance().isInverse());
        // The stored power of 0 arrives in Options as 0.2, not 0.
        assertEquals(0.2f, Options.getInstance().getPower(), 1e-6);
        assertTrue(controller.isStarted());

        // A null event brings no start and no toast; after a start it leaves the controller
        // running and the toast count at 1.
        plug(null);
        assertTrue(controller.isStarted());
        assertEquals(1, ShadowToast.shownToastCount());

        plug(0);
        assertEquals(app.getString(R.string.device_disconnected), ShadowToast.getTextOfLatestToast());
        assertFalse(controller.isStarted());
    }
}
