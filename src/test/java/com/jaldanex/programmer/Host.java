package com.jaldanex.programmer;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android plays for the app: it creates DmxPortService and hands its binder
 * to every bindService, then launches MainActivity through the manifest's launcher intent.
 */
public class Host {

    public static DmxPortService service;

    public static DmxPortService bindService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(DmxPortService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DmxPortService.class), service.onBind(null));
        return service;
    }

    public static ActivityController<MainActivity> launch() throws Exception {
        ActivityController<MainActivity> controller = open();
        idle(5);
        return controller;
    }

    /** Launches without letting the splash pass. */
    public static ActivityController<MainActivity> open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bindService();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<MainActivity> activity = (Class<MainActivity>) Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(activity, launcher).setup();
    }

    public static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The name and info line of each row the list shows. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.info)).getText());
        }
        return rows;
    }

    /** A finger's tap at (x, y) on the view: down, then up. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
    }

    /** Taps the device's row of the welcome list, then the wizard's Next. */
    public static void openDevice(MainActivity activity, Device device) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        list.setSelection(device.ordinal());
        idle(1);
        tap(list.getChildAt(device.ordinal() - list.getFirstVisiblePosition()), 10, 10);
        activity.findViewById(R.id.action).performClick();
        idle(1);
    }
}
