/*
 * Checks the launch sequence: Host.open leaves the splash in the container, then five seconds of
 * main-looper time replace it with the welcome list, whose eight rows are checked by name and
 * order.
 */
package com.jaldanex.programmer;

import android.widget.ListView;

import com.jaldanex.programmer.fragments.SplashFragment;
import com.jaldanex.programmer.fragments.WelcomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSplashThenWelcomeListOfEightDevices() throws Exception {
        MainActivity activity = Host.open().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SplashFragment);

        Host.idle(5);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WelcomeFragment);
        List<String> rows = Host.rows((ListView) activity.findViewById(R.id.list));
        assertEquals(8, rows.size());
        String[] names = {"DMX", "RGBW", "DW", "MICRO", "IQX", "TORCH", "COLOR PIANO FX", "CONSOLE"};
        for (int i = 0; i < names.length; i++) {
            assertTrue(rows.get(i), rows.get(i).startsWith(names[i] + " | "));
            // The separator " | " is three characters, so "DMX | " alone has length 6 = 3 + 3; a
            // row passes only if its info line adds text.
            assertTrue(rows.get(i), rows.get(i).length() > names[i].length() + 3);
        }
    }
}
