/*
 * Robolectric tests of a device screen's command controls: the address keypad with Set address and
 * Save, the device-id grid, the preset list and the other-commands list. Each test opens a device
 * through Host and drives views by id. It then checks either the channels of the controller's
 * State or the messages queued in Controller's private mMessages. posted() reads that queue by
 * reflection and renders each message through an overridden Port back into byte values. overlay()
 * returns the fragment in the overlay container, which is null once a dialog has closed.
 */
package com.jaldanex.programmer;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldanex.dmx.Controller;
import com.jaldanex.dmx.Options;
import com.jaldanex.dmx.Port;
import com.jaldanex.dmx.messages.Message;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.fragments.PresetFragment;
import com.jaldanex.programmer.fragments.dialogs.CommandsFragment;
import com.jaldanex.programmer.fragments.dialogs.DeviceIdFragment;
import com.jaldanex.programmer.fragments.dialogs.EnterAddressFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceCommandsTest {

    private MainActivity mActivity;

    @After
    public void tearDown() {
        // Destroying the service and clearing sendSingla keeps one test's controller from leaking
        // into the next.
        Host.service.onDestroy();
        Controller.sendSingla = false;
    }

    @Test
    public void addressKeypadThenSetAddressAndSavePostTheAddressWithItsChecksum() throws Exception {
        // The torch screen's address label starts at 001.
        open(Device.TORCH);
        TextView address = view(R.id.address);
        assertEquals("001", address.getText().toString());
        address.performClick();
        Host.idle(1);
        assertTrue(overlay() instanceof EnterAddressFragment);
        View error = view(R.id.error);
        // Both 000 and 600 are rejected: the error shows, the keypad stays open and its first
        // digit box is emptied for a new try.
        for (String wrong : new String[]{"000", "600"}) {
            keys(wrong);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertTrue(overlay() instanceof EnterAddressFragment);
            assertEquals("", ((TextView) view(R.id.number_0)).getText().toString());
        }
        // 300 is accepted: the keypad closes and the label shows it.
        keys("300");
        assertNull(overlay());
        assertEquals("300", address.getText().toString());
        // Set address queues the first message, carrying 300.
        view(R.id.set_address).performClick();

        address.performClick();
        Host.idle(1);
        keys("123x");                  // cancelled while the check waits: nothing is applied
        assertNull(overlay());
        assertEquals("300", address.getText().toString());

        address.performClick();
        Host.idle(1);
        keys("042<9");                 // delete and a fourth digit wait for the check
        assertEquals("042", address.getText().toString());
        // Save queues the second message, carrying 42; both messages are still queued when
        // posted() reads them.
        view(R.id.save).performClick();
        List<int[]> posted = posted();
        assertEquals(2, posted.size());
        // the checksum is the sum of the nine values before it; the wire carries its low byte
        assertArrayEquals(new int[]{0x91, 0x20, 0x11, 0xAA, 1, 44, 0x55, 1, 44, 539 & 0xFF}, posted.get(0));
        // Save differs from Set address in bytes 3 and 6 (0x77 and 0x33 instead of 0xAA and 0x55);
        // 42 goes out as high byte 0 and low byte 42, and 448 & 0xFF is 192.
        assertArrayEquals(new int[]{0x91, 0x20, 0x11, 0x77, 0, 42, 0x33, 0, 42, 448 & 0xFF}, posted.get(1));
    }

    @Test
    public void deviceIdGridWritesChannelNineAndRelabels() throws Exception {
        open(Device.TORCH);
        TextView label = view(R.id.device_id);
        assertEquals("DEVICE : ALL", label.getText().toString());
        label.performClick();
        Host.idle(1);
        assertTrue(overlay() instanceof DeviceIdFragment);
        assertEquals("All", ((TextView) view(R.id.set_all)).getText().toString());
        view(R.id.set_3).performClick();
        Host.idle(1);
        assertNull(overlay());
        // Device n is written to channel 9 as n × 15 + 1, so device 3 gives 46; All writes 1, the
        // same as the formula gives at 0.
        assertEquals(3 * 15 + 1, channels()[9]);
        assertEquals("DEVICE : 3", label.getText().toString());

        label.performClick();
        Host.idle(1);
        view(R.id.set_all).performClick();
        Host.idle(1);
        assertEquals(1, channels()[9]);
        assertEquals("DEVICE : ALL", label.getText().toString());
    }

    @Test
    public void presetsApplyKeepEffectsOpenWithSelectionAndCloseOnColour() throws Exception {
        open(Device.DMX);
        view(R.id.predefine).performClick();
        Host.idle(1);
        PresetFragment presets = presetFragment();
        ViewGroup list = (ViewGroup) presets.getView().findViewById(R.id.list);
        // Seventeen rows, and each must have an icon drawable.
        assertEquals(17, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.icon)).getDrawable());
        }
        assertEquals(mActivity.getString(R.string.preset_fade_in), label(list, 2));

        list.getChildAt(2).performClick();     // Fade in: an effect
        Host.idle(1);
        // An effect preset sets channel 5, keeps the list open and marks its row.
        assertEquals(33, channels()[5]);
        assertTrue(presetFragment() != null && list.getChildAt(2).isSelected());

        list.getChildAt(1).performClick();     // Blink: the group
        Host.idle(1);
        // Blink replaces fade-in: channel 5 returns to 0, channel 4 becomes 25, and only its row
        // among the first three stays marked.
        assertEquals(0, channels()[5]);
        assertEquals(25, channels()[4]);
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected() || list.getChildAt(2).isSelected());

        assertEquals(mActivity.getString(R.string.preset_red), label(list, 9));
        list.getChildAt(9).performClick();     // Red: a colour
        Host.idle(1);
        // A colour preset sets RGB to 255, 0, 0 but keeps the 25 that Blink put on channel 4, then
        // closes the list.
        assertEquals(Arrays.toString(new int[]{255, 0, 0, 0, 25, 0, 0}), Arrays.toString(channels()));
        assertNull(presetFragment());

        view(R.id.predefine).performClick();   // reopened: the current effect is marked
        Host.idle(1);
        // The list is fetched again from the preset fragment now showing.
        list = (ViewGroup) presetFragment().getView().findViewById(R.id.list);
        assertTrue(list.getChildAt(1).isSelected());
    }

    @Test
    public void otherCommandsPostAndCloseResetReloadsDefaultsPresentationListWhenOn() throws Exception {
        open(Device.TORCH);
        List<String> rows = commands();
        assertEquals(8, rows.size());
        assertEquals(mActivity.getString(R.string.label_reset), rows.get(0));
        assertEquals(mActivity.getString(R.string.label_look_9600), rows.get(1));
        // Tapping a row closes the list; lock 9600 queues exactly its fixed bytes.
        tapCommand(1);
        assertNull(overlay());
        assertEquals(1, posted().size());
        assertArrayEquals(Commands.LOCK_9600, posted().get(0));

        ((SeekBar) view(R.id.speed).findViewById(R.id.progress)).setProgress(99);
        // Setting the bar directly writes channel 4, which gives reset something to undo.
        assertEquals(99, channels()[4]);
        commands();
        // Reset restores the ten values a freshly opened torch holds, clearing the 99.
        tapCommand(0);
        assertNull(overlay());
        assertEquals(Arrays.toString(new int[]{255, 255, 255, 0, 0, 0, 0, 0, 0, 0}), Arrays.toString(channels()));

        // With the presentation preference on, the list loses two rows, unlock 9600 among them.
        PreferenceManager.getDefaultSharedPreferences(mActivity).edit().putBoolean("presentation", true).commit();
        rows = commands();
        assertEquals(6, rows.size());
        assertFalse(rows.contains(mActivity.getString(R.string.label_unlook_9600)));
    }

    // --- helpers ---

    private void open(Device device) throws Exception {
        // Launches MainActivity through Host and opens the chosen device screen.
        mActivity = Host.launch().get();
        Host.openDevice(mActivity, device);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The generic cast is unchecked here, so a view of the wrong type fails with
        // ClassCastException where the caller assigns it.
        return (T) mActivity.findViewById(id);
    }

    private Fragment overlay() {
        // Null when no overlay fragment is attached, which the tests use to see that a dialog has
        // closed.
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.overlay_container);
    }

    private PresetFragment presetFragment() {
        // Searches the added fragments by type and returns null once the preset list has closed.
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PresetFragment && f.isAdded()) return (PresetFragment) f;
        }
        return null;
    }

    private static String label(ViewGroup list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.label)).getText().toString();
    }

    /**
     * The live channel values of the State the bound controller holds.
     */
    private int[] channels() {
        return Host.service.getController().getState().getChannels();
    }

    /** Taps the keypad's keys: digits, '<' for delete, 'x' for cancel. */
    private void keys(String digits) {
        int[] keys = {R.id.set_0, R.id.set_1, R.id.set_2, R.id.set_3, R.id.set_4, R.id.set_5, R.id.set_6, R.id.set_7, R.id.set_8, R.id.set_9};
        for (char c : digits.toCharArray()) {
            // Only digits, '<' and 'x' are valid; any other character makes c - '0' index outside
            // keys.
            overlay().getView().findViewById(c == '<' ? R.id.delete : c == 'x' ? R.id.cancel : keys[c - '0']).performClick();
        }
        // Idling after the last key lets the delayed check and any fragment removal finish.
        Host.idle(2);
    }

    private List<String> commands() {
        view(R.id.other_command).performClick();
        Host.idle(1);
        assertTrue(overlay() instanceof CommandsFragment);
        ListView list = (ListView) overlay().getView().findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a FragmentButton whose name is resolved against the activity.
            rows.add(((FragmentButton) list.getAdapter().getItem(i)).getName(mActivity));
        }
        return rows;
    }

    private void tapCommand(int i) {
        ListView list = (ListView) overlay().getView().findViewById(R.id.list);
        list.getChildAt(i).performClick();
        Host.idle(1);
    }

    /** The bytes of each message posted to the bound controller, as its Port puts them on the wire. */
    private static List<int[]> posted() throws Exception {
        // mMessages is private, so it is opened by reflection and iterated without being drained.
        Field queue = Controller.class.getDeclaredField("mMessages");
        queue.setAccessible(true);
        List<int[]> result = new ArrayList<>();
        for (Object message : (Queue<?>) queue.get(Host.service.getController())) {
            final StringBuilder samples = new StringBuilder();
            // A Port whose sendFloat keeps only the sign of each sample, turning the message's
            // data into a bit string with four characters per bit.
            new Port(Options.getInstance()) {
                @Override
                public void sendFloat(float val) {
                    samples.append(val > 0 ? '1' : '0');
                }
            }.send(((Message) message).getData());
            // Four samples per bit, 13 header bits (11 of break and 2 of mark), then 11 bits per
            // byte; 10 bytes take 4 × (13 + 110) = 492 samples.
            int bytes = (samples.length() / 4 - 13) / 11;
            int[] values = new int[bytes];
            for (int b = 0; b < bytes; b++) {
                for (int bit = 0; bit < 8; bit++) {
                    // Reads the first sample of each data bit, after the start bit and lowest bit
                    // first; for byte 0, bit 0 that is index 4 × (13 + 1) = 56.
                    values[b] |= (samples.charAt(4 * (13 + 11 * b + 1 + bit)) - '0') << bit;
                }
            }
            result.add(values);
        }
        return result;
    }
}
