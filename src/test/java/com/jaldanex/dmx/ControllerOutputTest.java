/*
 * Robolectric tests of the controller's audio output. A shadow AudioTrack copies every
 * write(short[]) into a static buffer. Each test binds the service, sets Controller flags and
 * plugs in a headset, then polls until enough samples or writes have arrived. frames() turns the
 * recorded samples back into bits and splits them into frames of byte values for comparison. The
 * recorded counts, the Controller flags and Options are static and shared across tests, so setUp
 * zeroes the counters and tearDown ends the DMX thread and restores the flags.
 */
package com.jaldanex.dmx;

import android.content.Intent;
import android.media.AudioTrack;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.programmer.Commands;
import com.jaldanex.programmer.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The samples the Controller's thread writes through Port into AudioTrack, decoded back to frames. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ControllerOutputTest.RecordingTrack.class)
public class ControllerOutputTest {
    /**
     * Keep-alive frame in the same text form frames() produces, so lists compare directly.
     */
    static final String KA = Arrays.toString(Commands.KEEP_ALIVE);

    /** Keeps the interleaved samples of whole write(short[]) calls (Robolectric's keeps none). */
    @Implements(AudioTrack.class)
    public static class RecordingTrack extends ShadowAudioTrack {
        static final short[] SAMPLES = new short[50000];
        /**
         * volatile because the DMX thread updates them while the test thread polls.
         */
        static volatile int size, writes;

        @Implementation
        protected synchronized int write(short[] data, int offset, int count) {
            // A write that would overflow the buffer is dropped whole rather than cut, but it is
            // still counted in writes, so an await on writes can still finish.
            if (size + count <= SAMPLES.length) {
                System.arraycopy(data, offset, SAMPLES, size, count);
                size += count;
            }
            writes++;
            return count;
        }
    }

    @Before
    public void setUp() {
        // Only the counters are reset; SAMPLES is overwritten from index 0 and never cleared.
        RecordingTrack.size = RecordingTrack.writes = 0;
    }

    @After
    public void tearDown() throws Exception {
        // The DMX thread is ended first; then the flags go back to false, inversion off and power
        // 1, so the next test does not inherit them.
        stop();
        Controller.sendSingla = Controller.deviceCP = Controller.cpSingla = false;
        Options.getInstance().setInverse(false);
        Options.getInstance().setPower(1f);
    }

    /** The headset broadcast as the system sends it; a null state leaves the extra out. */
    public static void plug(Integer state) {
        Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
        // A missing extra differs from state 0, so null leaves it out.
        if (state != null) intent.putExtra("state", state);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Running the main looper lets the registered receiver handle the broadcast before plug
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Destroys the service (it stops the Controller) and waits for the DMX thread to end. */
    public static void stop() throws InterruptedException {
        Host.service.onDestroy();
        // The thread is found by its name, DMX, and each join waits at most five seconds.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("DMX".equals(thread.getName())) thread.join(5000);
        }
    }

    static void await(int shorts, int writes) throws InterruptedException {
        // Polls every 10 ms for up to 1000 rounds (about 10 s); on timeout it returns silently and
        // leaves the assertions to fail.
        for (int i = 0; i < 1000 && (RecordingTrack.size < shorts || RecordingTrack.writes < writes); i++) Thread.sleep(10);
    }

    /** Four left samples a bit, '1' with the sign of level; each right sample is the left negated. */
    static List<String> frames(int level) {
        StringBuilder bits = new StringBuilder();
        short[] s = RecordingTrack.SAMPLES;
        int n = RecordingTrack.size;
        // Eight shorts are four stereo pairs, one bit; a trailing partial group is ignored.
        for (int i = 0; i + 8 <= n; i += 8) {
            int sum = 0;
            for (int j = i; j < i + 8; j += 2) {
                assertEquals(-s[j], s[j + 1]);
                assertTrue(s[j] + " at " + j, s[j] == 0 || Math.abs(s[j]) == Math.abs(level));
                sum += s[j];
            }
            // A zero sum (silence) adds no bit; with a negative level, as with inverted output,
            // negative sums read as '1'.
            if (sum != 0) bits.append(sum > 0 == level > 0 ? '1' : '0');
        }
        List<String> frames = new ArrayList<>();
        // Each frame starts with eleven 0 bits and a two-bit mark, so splitting on that pattern
        // leaves one string of 11-bit bytes per frame.
        for (String frame : bits.toString().split("0{11}11")) {
            int[] values = new int[frame.length() / 11];
            for (int b = 0; b < values.length; b++) {
                String bit = frame.substring(b * 11, b * 11 + 11);
                assertTrue(bit, bit.startsWith("0") && bit.endsWith("11"));
                // Bits 1 to 8 hold the data lowest first, so they are reversed before parsing: 10
                // arrives as 0 01010000 11 and reverses to 00001010.
                values[b] = Integer.parseInt(new StringBuilder(bit.substring(1, 9)).reverse().toString(), 2);
            }
            // Empty pieces, such as the text before the first break, produce no frame.
            if (values.length > 0) frames.add(Arrays.toString(values));
        }
        return frames;
    }

    /**
     * Three channels loaded with 10, 20 and 30; streamed frames carry them after a start code of
     * 0.
     */
    static State state() {
        State state = new State(3);
        state.load(10, 20, 30);
        return state;
    }

    @Test
    public void streamsStateFramesWithKeepAliveBeforeEverySixthAndPostedCommand() throws Exception {
        IController controller = (IController) Host.bindService().onBind(null);
        // Without sendSingla nothing is recorded, as the paused test shows.
        Controller.sendSingla = true;
        controller.setState(state());
        // Address 300 goes out as 1 and 44 (300 = 1 × 256 + 44); the final 27 is the low byte of
        // 539, the sum of the nine bytes before it.
        controller.postMessage(Commands.createSetAddress(300));
        plug(1);
        await(10000, 0);
        // The posted command comes first and a keep-alive follows it; then each run of five state
        // frames is followed by a keep-alive.
        List<String> expected = new ArrayList<>(Arrays.asList("[145, 32, 17, 170, 1, 44, 85, 1, 44, 27]", KA));
        for (int i = 0; i < 2; i++) {
            expected.addAll(Collections.nCopies(5, "[0, 10, 20, 30]"));
            expected.add(KA);
        }
        // Only a prefix is compared, because the thread keeps streaming beyond 10000 shorts.
        assertEquals(expected, frames(26213).subList(0, expected.size()));
    }

    @Test
    public void nothingWhilePausedThenSettingsInvertAndScaleTheSamples() throws Exception {
        // These saved preferences turn inversion on and power to 0, so the expected sample level
        // is negative and smaller.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("inverted", true).putInt("power", 0).commit();
        Host.bindService();
        plug(1);
        // Waits for write calls rather than samples: while sendSingla is false the writes counter
        // climbs but size must stay 0.
        await(0, 100);
        assertEquals(0, RecordingTrack.size);
        Controller.sendSingla = true;
        await(5000, 0);
        List<String> frames = frames(-6553);
        // With no state set only keep-alives stream; more than three shows that sending continues.
        assertEquals(Collections.nCopies(frames.size(), KA), frames);
        assertTrue(frames.size() > 3);
    }

    @Test
    public void colourPianoSendsOneFrameAfterATouchAndItsCommandEvery500Passes() throws Exception {
        IController controller = (IController) Host.bindService().onBind(null);
        // With the colour-piano flags set, the state goes out once with start code 67 and cpSingla
        // is cleared; after that the COLOR_PAINO command repeats.
        Controller.sendSingla = Controller.deviceCP = Controller.cpSingla = true;
        controller.setState(state());
        plug(1);
        await(1560, 0);
        String cp = Arrays.toString(Commands.COLOR_PAINO);
        assertEquals(Arrays.asList("[67, 10, 20, 30]", cp, cp), frames(26213).subList(0, 3));
        assertFalse(Controller.cpSingla);
        // With the command repeating every 500 passes, two copies need about a thousand write
        // calls.
        assertTrue(RecordingTrack.writes >= 999);
    }
}
