/*
 * Robolectric tests that reach each device screen from the welcome list, as a user does. tapRow
 * taps a row and expects the device-and-wizard container with a wizard inside. next() presses the
 * wizard's action and checks that the new screen's State is the very object the controller holds.
 * The tests then drive the colour picker, sliders and channel keypad with real touches. They
 * compare sent(), which pairs the controller's stored channels with the frame data built from
 * them; the two differ where a filter changes the data, as on the DW screen. After each test the
 * service is destroyed and Controller's static flags are cleared.
 */
package com.jaldanex.programmer;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldanex.dmx.Controller;
import com.jaldanex.programmer.fragments.DeviceAndWizardFragment;
import com.jaldanex.programmer.fragments.WizardFragment;
import com.jaldanex.programmer.fragments.devices.AbsDeviceFragment;
import com.jaldanex.programmer.fragments.devices.TorchDeviceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Opening a device and its screen, from the welcome list as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    private MainActivity activity;
    private FragmentManager fm;

    @Before
    public void launch() throws Exception {
        activity = Host.launch().get();
        fm = activity.getSupportFragmentManager();
    }

    @After
    public void stop() {
        Host.service.onDestroy();
        Controller.sendSingla = false;
        Controller.deviceCP = false;
        Controller.cpSingla = false;
    }

    /** Taps the list row; the wizard of that device comes up. */
    private WizardFragment tapRow(int row) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // setSelection scrolls the row into view; after layout, its child index is the row minus
        // the first visible position.
        list.setSelection(row);
        Host.idle(0);
        Host.tap(list.getChildAt(row - list.getFirstVisiblePosition()), 10, 10);
        assertTrue(fm.findFragmentById(R.id.container) instanceof DeviceAndWizardFragment);
        // The wizard sits in device_container, inside the fragment in container.
        return (WizardFragment) fm.findFragmentById(R.id.device_container);
    }

    /** Opens a device through its wizard's Next; returns its screen, whose state the controller holds. */
    private View open(int row) {
        return next(tapRow(row));
    }

    private View next(WizardFragment wizard) {
        wizard.getView().findViewById(R.id.action).performClick();
        Host.idle(0);
        AbsDeviceFragment screen = (AbsDeviceFragment) fm.findFragmentById(R.id.device_container);
        // Same object, not just equal: the controller must hold the screen's own State so that
        // later touches reach it.
        assertSame(screen.getState(), Host.service.getController().getState());
        return screen.getView();
    }

    private void back() {
        activity.onBackPressed();
        Host.idle(1);
    }

    /** The channels the controller holds, then the frame data it sends. */
    private static String sent() {
        // Channels first, then data; on most screens the two strings match.
        return Arrays.toString(Host.service.getController().getState().getChannels()) + " "
                + Host.service.getController().getState().getData();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags a slider's SeekBar to value with a touch, as a finger would. */
    private static void slide(View screen, int sliderId, int value) {
        SeekBar bar = (SeekBar) screen.findViewById(sliderId).findViewById(R.id.progress);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Maps 0..255 linearly across the track between the paddings: 128 on a 500-pixel track
        // lands about 251 px in, and the assertion requires the bar to read back exactly the
        // value.
        Host.tap(bar, bar.getPaddingLeft() + value * width / 255f, bar.getHeight() / 2f);
        assertEquals(value, bar.getProgress());
    }

    /** Touches the colour picker at (dx, dy) disc radii from its centre. */
    private static void pick(View screen, float dx, float dy) {
        View picker = screen.findViewById(R.id.color);
        // The disc radius is 80% of half the smaller side; offsets beyond 1, such as 1.1, land on
        // the ring around it.
        float disc = Math.min(picker.getWidth(), picker.getHeight()) / 2f * 0.8f;
        Host.tap(picker, picker.getWidth() / 2f + dx * disc, picker.getHeight() / 2f + dy * disc);
    }

    @Test
    public void tapOpensWizardTurningPagesThenNextHandsDefaultStateToController() {
        WizardFragment wizard = tapRow(5);
        ViewPager pager = (ViewPager) wizard.getView().findViewById(R.id.pager);
        RadioGroup indicator = (RadioGroup) wizard.getView().findViewById(R.id.indicator);
        assertEquals(4, indicator.getChildCount());
        // The pager turns by itself while the test idles: across five checks with Host.idle(5)
        // between them it shows pages 0 to 3 and then stays on the last one.
        for (int page = 0; page < 5; page++) {
            int shown = Math.min(page, 3);
            assertEquals(shown, pager.getCurrentItem());
            assertEquals(indicator.getChildAt(shown).getId(), indicator.getCheckedRadioButtonId());
            Host.idle(5);
        }

        View screen = next(wizard);
        assertTrue(fm.findFragmentById(R.id.device_container) instanceof TorchDeviceFragment);
        assertEquals("TORCH", text(screen, R.id.title));
        // The torch opens with full white on channels 0 to 2 and 0 everywhere else.
        assertEquals("[255, 255, 255, 0, 0, 0, 0, 0, 0, 0] [255, 255, 255, 0, 0, 0, 0, 0, 0, 0]", sent());
        assertEquals("R:255 G:255 B:255", text(screen, R.id.ind_text));
    }

    @Test
    public void colourScreensMoveChannelsWithPickerAndSliders() {
        View dmx = open(0);
        assertEquals("[255, 255, 255, 0, 0, 0, 0] [255, 255, 255, 0, 0, 0, 0]", sent());
        pick(dmx, -1, 0);          // disc, hue 180 at full saturation: cyan
        pick(dmx, 0, -1.1f);       // ring, top: brightness 0.25, sent inverted on channel 6
        slide(dmx, R.id.speed, 128);
        // Brightness 0.25 of 255 is about 64, sent as 255 - 64 = 191 on channel 6; speed lands on
        // channel 4.
        assertEquals("[0, 255, 255, 0, 128, 0, 191] [0, 255, 255, 0, 128, 0, 191]", sent());
        assertEquals("R:0 G:255 B:255", text(dmx, R.id.ind_text));
        assertEquals(0xFF00FFFF, ((ColorDrawable) dmx.findViewById(R.id.ind_color).getBackground()).getColor());
        // 128 of 255 is shown as 50%.
        assertEquals("50%", text(dmx.findViewById(R.id.speed), R.id.value));
        back();

        View torch = open(5);
        pick(torch, 1, 0);         // hue 0: red
        slide(torch, R.id.speed, 64);
        slide(torch, R.id.intencity, 100);
        slide(torch, R.id.persistence, 200);
        slide(torch, R.id.emitter, 55); // emitter power is sent inverted
        // Intensity goes to channel 3, speed to 4, persistence to 7 and emitter to 8, where 255 -
        // 55 = 200 happens to equal the persistence value.
        assertEquals("[255, 0, 0, 100, 64, 0, 0, 200, 200, 0] [255, 0, 0, 100, 64, 0, 0, 200, 200, 0]", sent());
        assertEquals("R:255 G:0 B:0", text(torch, R.id.ind_text));
        back();

        View rgbw = open(1);
        assertEquals("[255, 255, 255, 0] [255, 255, 255, 0]", sent());
        pick(rgbw, 0, -1.1f);      // ring, top: brightness 0.25 scales the RGB
        // The hue is picked after the brightness and keeps the 0.25, so cyan comes out as 0, 64,
        // 64; white goes to channel 3 unscaled.
        pick(rgbw, -1, 0);
        slide(rgbw, R.id.white, 128);
        assertEquals("[0, 64, 64, 128] [0, 64, 64, 128]", sent());
        assertEquals("R:0 G:64 B:64", text(rgbw, R.id.ind_text));
    }

    @Test
    public void twoChannelScreensMoveTheirChannelsAndDwIntensityFiltersTheFrame() {
        View dw = open(2);
        assertEquals("[0, 255] [0, 255]", sent());
        slide(dw, R.id.first, 200);
        assertEquals("[255, 110] [255, 110]", sent());
        slide(dw, R.id.first, 128);
        slide(dw, R.id.second, 64);
        // The second slider acts as an intensity filter: the channels stay at 255, 255 but the
        // frame carries them scaled by 64/255, and at 255 the frame equals the channels.
        assertEquals("[255, 255] [64, 64]", sent());
        slide(dw, R.id.second, 255);
        assertEquals("[255, 255] [255, 255]", sent());
        back();

        for (int row = 3; row <= 4; row++) { // MICRO and IQX share their screen (and their memory)
            View micro = open(row);
            // IQX starts from the slider values MICRO left, so the defaults are checked only for
            // row 3.
            if (row == 3) {
                assertEquals("[255, 0, 0] [255, 0, 0]", sent());
            }
            int speed = row == 3 ? 40 : 200, intensity = row == 3 ? 90 : 160;
            slide(micro, R.id.first, speed);
            slide(micro, R.id.second, intensity);
            // The wire order is swapped: intensity from the second slider goes to channel 0 and
            // speed from the first to channel 1.
            assertEquals(String.format("[%1$d, %2$d, 0] [%1$d, %2$d, 0]", intensity, speed), sent());
            back();
        }
    }

    @Test
    public void consoleSlidersAndKeypadSetChannelsAndKeypadRejectsOver255() {
        View console = open(7);
        assertEquals("[0, 0, 0, 0, 0, 0, 0, 0, 0, 0] [0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", sent());
        slide(console, R.id.channel0, 128);

        View channel = console.findViewById(R.id.channel9);
        channel.findViewById(R.id.value).performClick();
        Host.idle(0);
        View pad = fm.findFragmentById(R.id.overlay_container).getView();
        // The keypad numbers channels from 1, so index 9 is titled channel 10.
        assertEquals("Enter channel 10", text(pad, R.id.title));
        for (int key : new int[]{R.id.set_2, R.id.set_5, R.id.set_6}) {
            pad.findViewById(key).performClick();
        }
        // 256 is over 255: the error shows, all three digit boxes are emptied and no channel
        // changes.
        Host.idle(2);
        assertEquals(View.VISIBLE, pad.findViewById(R.id.error).getVisibility());
        assertEquals("", text(pad, R.id.number_0) + text(pad, R.id.number_1) + text(pad, R.id.number_2));
        assertEquals("[128, 0, 0, 0, 0, 0, 0, 0, 0, 0] [128, 0, 0, 0, 0, 0, 0, 0, 0, 0]", sent());

        // 255, the largest value accepted, closes the keypad and updates channel 9, its label and
        // its slider together.
        for (int key : new int[]{R.id.set_2, R.id.set_5, R.id.set_5}) {
            pad.findViewById(key).performClick();
        }
        Host.idle(1);
        assertNull(fm.findFragmentById(R.id.overlay_container));
        assertEquals("[128, 0, 0, 0, 0, 0, 0, 0, 0, 255] [128, 0, 0, 0, 0, 0, 0, 0, 0, 255]", sent());
        assertEquals("255", text(channel, R.id.value));
        assertEquals(255, ((SeekBar) channel.findViewById(R.id.progress)).getProgress());
    }
}
