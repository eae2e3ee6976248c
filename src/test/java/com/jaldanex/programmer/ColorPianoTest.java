/*
 * Robolectric UI tests of the colour-piano device screen. open() launches MainActivity through
 * Host and opens COLORPAINO_FX. Taps on its DrawFXView, or on buttons in its dialogs, are then
 * checked against the frame data held by the bound controller's State. frameAfterTouch works out a
 * button position from the view's public geometry fields, taps it, and requires both the cpSingla
 * flag and start code 67 before it returns the frame. tearDown clears Controller's static flags,
 * stops the piano's timer, destroys the service and wipes the Parameter preferences, so later
 * tests start fresh.
 */
package com.jaldanex.programmer;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldanex.dmx.Controller;
import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.programmer.fragments.devices.ColorPainoFragmentFX;
import com.jaldanex.programmer.view.DrawFXView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ColorPianoTest {

    private MainActivity activity;
    private ColorPainoFragmentFX piano;

    @After
    public void tearDown() {
        Controller.deviceCP = false;
        Controller.cpSingla = false;
        Controller.sendSingla = false;
        // Stopping the piano's timer keeps its ticks from running on after the test.
        if (piano != null) piano.stopTime();
        if (Host.service != null) Host.service.onDestroy();
        // Palette and option choices persist in the Parameter preferences, which the settings test
        // changes.
        RuntimeEnvironment.getApplication().getSharedPreferences("Parameter", 0).edit().clear().commit();
    }

    private void open() throws Exception {
        activity = Host.launch().get();
        Host.openDevice(activity, Device.COLORPAINO_FX);
        // Found by its tag, so the tests can reach its state, its view and its timer field.
        piano = (ColorPainoFragmentFX) activity.getSupportFragmentManager().findFragmentByTag("ColorPainoFragmentFX");
    }

    /** Touches button col + row * 4 at the centre DrawFXView.getButtonValue tests for. */
    private String frameAfterTouch(ViewGroup root, int col, int row) {
        DrawFXView d = (DrawFXView) root.getChildAt(0);
        // Rows step by height / proCount and are shifted up by width × icronsize × topheight, plus
        // a tenth of the width downward when the palette is off; x puts the four columns at 1/5 to
        // 4/5 of the width.
        float y = (row + 1) * (d.height / d.proCount)
                - d.width * DrawFXView.icronsize * DrawFXView.topheight + (d.palette ? 0 : d.width * 0.1f);
        // Cleared first, so the assertion proves that this touch set it.
        Controller.cpSingla = false;
        Host.tap(root, d.width * (col + 1) / 5, y);
        assertTrue(Controller.cpSingla);
        State state = Host.service.getController().getState();
        // mZeroByte, read by reflection, is the frame's start code: 67, which is hex 43.
        assertEquals("67", ReflectionHelpers.getField(state.getData(), "mZeroByte").toString());
        return state.getData().toString();
    }

    @Test
    public void padPlayAndRecordTouchesWriteFramesSentWithStartCode43() throws Exception {
        open();
        // Opening the piano sets deviceCP and hands the piano's own State to the controller.
        assertTrue(Controller.deviceCP);
        assertEquals(piano.getState(), Host.service.getController().getState());
        ViewGroup root = (ViewGroup) piano.getView().findViewById(R.id.root);
        // pad 12 (red), then play (button 2), record (3) and pad 13 while recording
        assertEquals("[80, 6, 0, 1, 0, 192, 199, 0, 0, 0]", frameAfterTouch(root, 0, 3));
        // Each touch rewrites the whole frame, and every frame here begins with 80.
        assertEquals("[80, 4, 3, 0, 7, 192, 199, 0, 0, 0]", frameAfterTouch(root, 2, 0));
        assertEquals("[80, 9, 170, 67, 76, 69, 65, 82, 240, 10]", frameAfterTouch(root, 3, 0));
        assertEquals("[80, 7, 85, 2, 0, 192, 0, 30, 240, 10]", frameAfterTouch(root, 1, 3));
        activity.onBackPressed();
        Host.idle(1);
        Host.openDevice(activity, Device.DMX); // the next screen takes its place: its 20 ms ticks end
        // The fragment's timeState field must be false once its ticks have ended.
        assertFalse((Boolean) ReflectionHelpers.getField(piano, "timeState"));
    }

    @Test
    public void settingsDialogSwitchesPaletteSendsOptionsAndOpensTutorials() throws Exception {
        open();
        ViewGroup root = (ViewGroup) piano.getView().findViewById(R.id.root);
        DrawFXView d = (DrawFXView) root.getChildAt(0);
        SharedPreferences prefs = activity.getSharedPreferences("Parameter", 0);
        View setting = piano.getView().findViewById(R.id.setting);

        // Settings opens a menu, and set_palette opens a second dialog with the palette choices,
        // so getLatestDialog is read again after each click.
        setting.performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.set_palette).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_RWUV).performClick();
        // RWUV turns the palette off, leaving 8 rows, stores Palette as false and closes the menu
        // dialog.
        assertFalse(d.palette);
        assertEquals(8, d.proCount);
        assertFalse(prefs.getBoolean("Palette", true));
        assertFalse(settings.isShowing());
        assertTrue(frameAfterTouch(root, 3, 3).startsWith("[80, 6, 0, 12, ")); // RWUV pad 15 is colour 12
        frameAfterTouch(root, 1, 4);           // pad 17 fades to the lavender it is drawn in
        assertEquals(Color.rgb(200, 200, 255), Color.rgb(d.rValue, d.gValue, d.bValue));
        final List<Boolean> whole = new ArrayList<>();
        // A Canvas subclass captures every drawBitmap(src, dst) call the view makes, recording
        // whether src spans the whole bitmap; 720 × 1280 is the 360 × 640 dp screen at xhdpi's
        // scale of 2.
        d.onDraw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                whole.add(src.equals(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())));
            }
        });
        assertEquals("[true, true, true, true]", whole.toString()); // each preset picture drawn whole
        setting.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.set_palette).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_RGB).performClick();
        // Choosing RGB restores 9 rows and stores Palette as true.
        assertTrue(d.palette);
        assertEquals(9, d.proCount);
        assertTrue(prefs.getBoolean("Palette", false));

        setting.performClick();
        settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.set_options).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        SeekBar power = (SeekBar) options.findViewById(R.id.seekBar_Power);
        SeekBar persist = (SeekBar) options.findViewById(R.id.seekBar_Persist);
        assertEquals(100, power.getProgress());
        assertEquals(2, persist.getProgress());
        power.setProgress(40);
        persist.setProgress(3);
        assertEquals("40%", ((TextView) options.findViewById(R.id.option_Power)).getText().toString());
        assertEquals("2s", ((TextView) options.findViewById(R.id.option_Persist)).getText().toString());
        // Cleared so that the check below proves Set requested a colour-piano send, and Set also
        // closes the options dialog.
        Controller.cpSingla = false;
        options.findViewById(R.id.select_set).performClick();
        assertTrue(Controller.cpSingla);
        assertFalse(options.isShowing());
        // power 40% -> 255 - 102, persist step 3 -> 48, checksum of bytes 1..4 (channels past 5 keep their values)
        assertTrue(Host.service.getController().getState().getData().toString().startsWith("[80, 5, 5, 153, 48, 211, "));

        // Uses the menu dialog obtained at the options step to open the tutorial list.
        settings.findViewById(R.id.set_load_preset).performClick();
        Dialog tutorials = ShadowDialog.getLatestDialog();
        String[] links = {"https://youtu.be/Ds6oaUfZApI", "https://youtu.be/1qG-Gb5DcEg", "https://youtu.be/633MII1lbk0"};
        int[] ids = {R.id.set_video1, R.id.set_video2, R.id.set_video3};
        for (int i = 0; i < ids.length; i++) {
            tutorials.findViewById(ids[i]).performClick();
            // getNextStartedActivity returns started intents in order, so each click is matched
            // with its own link.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(links[i], started.getDataString());
        }
    }
}
