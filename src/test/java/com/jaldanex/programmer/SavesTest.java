/*
 * Tests saving, the saved tab and each device's remembered values through the UI, using static
 * helpers that PresentationTest and SettingsInfoTest also call. Each helper acts on the current
 * MainActivity and then runs the main looper for a second so fragments and dialogs settle.
 * channels reads the controller of the service that Host bound last.
 */
package com.jaldanex.programmer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldanex.dmx.Controller;
import com.jaldanex.programmer.fragments.SaveFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Saving, the saved tab and the memory. */
@RunWith(RobolectricTestRunner.class)
public class SavesTest {

    @After
    public void reset() {
        // sendSingla is a static field of Controller, so it keeps its value across tests unless
        // reset.
        Controller.sendSingla = false;
    }

    /** A finger on the view: down at xs[0], moves through the rest, up after holdMillis. */
    static void touch(View v, long holdMillis, float... xs) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 10, 0));
        for (int i = 1; i < xs.length; i++) {
            // Moves are 10 ms apart, and the up comes 10 ms after the last move plus holdMillis,
            // so touch(v, 0, 300, 200, 100) is a leftward drag of 200 px that ends at t + 30.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, xs[i], 10, 0));
        }
        if (holdMillis > 0) {
            // Runs the looper for a second with the finger still down, so a hold lets a long press
            // fire before the up.
            Host.idle(1);
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * xs.length + holdMillis, MotionEvent.ACTION_UP,
                xs[xs.length - 1], 10, 0));
        Host.idle(1);
    }

    static void back(MainActivity a) {
        a.onBackPressed();
        Host.idle(1);
    }

    static View row(MainActivity a, int i) {
        // Idles first so the list has laid out its rows; getChildAt counts only visible children,
        // so i is counted from the first visible row.
        Host.idle(1);
        return ((ListView) a.findViewById(R.id.list)).getChildAt(i);
    }

    /** Taps row i of the welcome list, then the wizard's Next. */
    static void open(MainActivity a, int i) {
        // One x and no hold make a plain tap at (10, 10).
        touch(row(a, i), 0, 10);
        click(a, R.id.action);
    }

    static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        Host.idle(1);
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Moves the MICRO speed slider and enters the address on the keypad. */
    static void set(MainActivity a, int speed, int... address) {
        ((SeekBar) a.findViewById(R.id.first).findViewById(R.id.progress)).setProgress(speed);
        // The keypad opens only when digits are given, so set(a, 100) just moves the slider.
        if (address.length > 0) {
            click(a, R.id.address);
        }
        // The table is indexed by digit, and only 0, 2 and 4, the digits these tests type, hold
        // key ids.
        int[] keys = {R.id.set_0, 0, R.id.set_2, 0, R.id.set_4};
        for (int d : address) {
            click(a, keys[d]);
        }
    }

    static String channels() {
        // Arrays.toString puts a space after each comma, as in "[255, 50, 0]", unlike the stored
        // JSON "[255,100,0]" checked in the first test.
        return Arrays.toString(Host.service.getController().getState().getChannels());
    }

    static AlertDialog dialog(MainActivity a, String tag) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return (AlertDialog) f.getDialog();
    }

    static void answer(MainActivity a, String tag, int button) {
        dialog(a, tag).getButton(button).performClick();
        Host.idle(1);
    }

    static void saveAs(MainActivity a, String name) {
        SaveFragment save = (SaveFragment) a.getSupportFragmentManager().findFragmentByTag("SaveFragment");
        ((TextView) save.getView().findViewById(R.id.name)).setText(name);
        save.getView().findViewById(R.id.action).performClick();
        Host.idle(1);
    }

    private static void delete(MainActivity a) {
        View delete = row(a, 0).findViewById(R.id.delete);
        // The delete button must already be visible, so this also checks that the swipe or long
        // press revealed it.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
    }

    @Test
    public void saveNamesTheConfigurationAndAsksBeforeReplacingOne() throws Exception {
        MainActivity a = Host.launch().get();
        // Row 3 is MICRO; a speed of 100 gives channels [255, 100, 0], and 50 later gives [255,
        // 50, 0].
        open(a, 3);
        set(a, 100);
        click(a, R.id.action);
        saveAs(a, "");
        answer(a, "Empty", DialogInterface.BUTTON_POSITIVE);

        saveAs(a, "mine");
        assertEquals("mine", text(a, R.id.title));
        set(a, 50);
        click(a, R.id.action);
        saveAs(a, "mine");
        // Declining to replace keeps the save screen open and leaves the stored "mine" at speed
        // 100; confirming at 396 replaces it.
        answer(a, "update", DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("SaveFragment"));
        assertTrue(a.getSharedPreferences("list_saved", 0).getString("mine", "").contains("[255,100,0]"));
        saveAs(a, "mine");
        answer(a, "update", DialogInterface.BUTTON_POSITIVE);
        assertEquals("[255, 50, 0]", channels());

        back(a);
        click(a, R.id.select_saved);
        assertEquals(Collections.singletonList("mine | MICRO"), Host.rows((ListView) a.findViewById(R.id.list)));
        open(a, 0);
        assertEquals("[255, 50, 0]", channels());
    }

    @Test
    public void savedTabOpensASaveAndSwipeOrLongPressDeletesIt() throws Exception {
        MainActivity a = Host.launch().get();
        for (String name : new String[]{"a", "b"}) {
            // Two saves are written directly, each with channels [7, 8, 9] and address 42.
            SaveManager.add(a, name, "{\"name\":\"" + name + "\",\"device\":\"MICRO\","
                    + "\"save\":{\"channels\":[7,8,9],\"filters\":{\"address\":42}}}");
        }
        click(a, R.id.select_saved);
        open(a, 0);
        assertEquals("[7, 8, 9]", channels());
        // The address 42 shows padded to three digits.
        assertEquals("042", text(a, R.id.address));

        back(a);
        click(a, R.id.select_saved);
        // The first row's name is read rather than assumed, since the test does not fix the order
        // of the list.
        String first = ((TextView) row(a, 0).findViewById(R.id.name)).getText().toString();
        touch(row(a, 0), 0, 300, 200, 100);
        delete(a);
        assertEquals(1, SaveManager.getSaves(a).length);
        assertFalse(SaveManager.has(a, first));
        // A one-second hold is the long press that reveals delete on the remaining row.
        touch(row(a, 0), 1000, 10);
        delete(a);
        assertEquals(0, SaveManager.getSaves(a).length);
        assertEquals(0, ((ListView) a.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void aDeviceScreenOpensWithItsLastValuesAndAddress() throws Exception {
        MainActivity a = Host.launch().get();
        open(a, 3);
        set(a, 100, 0, 4, 2);
        assertEquals("042", text(a, R.id.address));
        back(a);
        open(a, 3);
        assertEquals("MICRO", text(a, R.id.title));
        assertEquals("[255, 100, 0]", channels());
        assertEquals("042", text(a, R.id.address));
    }
}
