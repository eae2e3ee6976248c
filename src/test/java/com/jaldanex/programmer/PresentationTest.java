/*
 * Walks presentation mode end to end: with the "presentation" preference on, picking a device asks
 * for a password twice. A locked app relaunches straight into the device screen and can still save
 * there, and leaves that screen only through the password dialog on back. Each dialog is found by
 * its fragment tag and answered by typing into input_pwd and pressing the positive button.
 */
package com.jaldanex.programmer;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.jaldanex.dmx.Controller;
import com.jaldanex.programmer.fragments.WelcomeFragment;
import com.jaldanex.programmer.fragments.devices.DMXDeviceFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The presentation lock. */
@RunWith(RobolectricTestRunner.class)
public class PresentationTest {

    @After
    public void reset() {
        Controller.sendSingla = false;
        // Clears every default preference, so the presentation flag this test stores does not
        // carry into other tests.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    private static void enter(MainActivity a, String tag, String password) {
        ((EditText) SavesTest.dialog(a, tag).findViewById(R.id.input_pwd)).setText(password);
        SavesTest.answer(a, tag, DialogInterface.BUTTON_POSITIVE);
    }

    private static Object screen(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void wizardLocksWithATwiceTypedPasswordThatBackAndRestartKeepAndSaveWorksLocked() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("presentation", true).commit();
        MainActivity a = Host.launch().get();
        // Row 0 of the welcome list is DMX, which is why the locked relaunch opens a
        // DMXDeviceFragment.
        Host.tap(SavesTest.row(a, 0), 10, 10);
        enter(a, "lock", "12");
        // A different second password gives an error toast and no lock, and the first prompt comes
        // back under the tag "lock1".
        enter(a, "lock2", "13");
        assertEquals(a.getString(R.string.lock_error_diferent_password), ShadowToast.getTextOfLatestToast());
        assertFalse(PresentationController.isLocked(a));
        enter(a, "lock1", "12");
        enter(a, "lock2", "12");
        assertTrue(PresentationController.isLocked(a));

        a = Host.launch().get();
        assertTrue(screen(a) instanceof DMXDeviceFragment);
        SavesTest.click(a, R.id.action);
        SavesTest.saveAs(a, "show");
        assertTrue(SaveManager.has(a, "show"));
        assertTrue(screen(a) instanceof DMXDeviceFragment);
        assertEquals("show", SavesTest.text(a, R.id.title));
        SavesTest.back(a);
        // A wrong password keeps the lock and the device screen; only "12", the password set
        // above, unlocks the app and returns to the welcome list.
        enter(a, "password", "99");
        assertTrue(PresentationController.isLocked(a));
        assertTrue(screen(a) instanceof DMXDeviceFragment);
        SavesTest.back(a);
        enter(a, "password", "12");
        assertFalse(PresentationController.isLocked(a));
        assertTrue(screen(a) instanceof WelcomeFragment);
    }
}
